package org.calbetec.dots

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.calbetec.dots.databinding.ActivityGameOverBinding

/**
 * Shows the level reached and the ladder of results; restart plays again at the same difficulty.
 */
class ActivityGameOver : AppCompatActivity() {
    private lateinit var binding: ActivityGameOverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameOverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.level.text = Settings.getInstance(this).currentResult.toString()
        binding.idRestart.setOnClickListener {
            startActivity(Intent(this, ActivityFragment::class.java))
            finish()
        }
        // The menu stays below this screen, so finishing returns to it.
        binding.idBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        binding.result.onResume()
    }
}
