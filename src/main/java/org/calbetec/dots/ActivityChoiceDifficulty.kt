/*
 * Acts as a pass-through launch screen: after installing MultiDex it starts ActivityChoiceGame and
 * finishes itself, so it does not remain behind the new screen.
 */
package org.calbetec.dots

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDex

class ActivityChoiceDifficulty : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        MultiDex.install(this)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ActivityChoiceGame::class.java))
        finish()
    }
}
