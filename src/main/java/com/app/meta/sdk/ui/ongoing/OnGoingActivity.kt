package com.app.meta.sdk.ui.ongoing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.meta.sdk.databinding.MetaSdkActivityOngoingBinding
import com.app.meta.sdk.ui.base.BaseActivity

/**
 * The on-going page as a screen of its own, opened from "more" of the keep-playing row.
 */
class OnGoingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OnGoingActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MetaSdkActivityOngoingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleViewImageViewBack.setOnClickListener { finish() }
        if (binding.root.id == View.NO_ID) {
            binding.root.id = View.generateViewId()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.root.id, OnGoingFragment())
                .commit()
        }
    }
}
