/*
 * Collects three security questions and their answers, saves them to the "password" preferences
 * and moves on to PassActivity. The confirm button checks the six fields in screen order, each
 * question before its answer, and stops at the first blank one with a toast. Values are written
 * only after every check passes, so this screen never saves a partial set. The screen also shows a
 * small banner ad, using the AdActivity base class.
 */
package com.lantabex.pic.strongbox.activity

import android.content.Context
import android.widget.EditText
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.util.TToast
import kotlinx.android.synthetic.main.activity_setquestion.*
import org.jetbrains.anko.startActivity

class SetquestionActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_setquestion
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.setTitle("密保问题")
        topBar.addRightImageButton(R.mipmap.ic_top_bar_sure, R.id.top_bar_right_image)
            .setOnClickListener {
                tip1.checkBlank("问题1不能为空") ?: return@setOnClickListener
                edda1.checkBlank("答案1不能为空") ?: return@setOnClickListener
                tip2.checkBlank("问题2不能为空") ?: return@setOnClickListener
                edda2.checkBlank("答案2不能为空") ?: return@setOnClickListener
                tip3.checkBlank("问题3不能为空") ?: return@setOnClickListener
                edda3.checkBlank("答案3不能为空") ?: return@setOnClickListener
                // These keys must match the ones QuestionActivity reads. Each key is saved by its
                // own apply() and replaces any earlier value. Text is stored untrimmed, and
                // QuestionActivity compares exactly, so any spaces typed in an answer here must be
                // typed again there.
                val sp = activity.getSharedPreferences("password", Context.MODE_PRIVATE)
                sp.edit().putString("qu1", tip1.text.toString()).apply()
                sp.edit().putString("da1", edda1.text.toString()).apply()
                sp.edit().putString("qu2", tip2.text.toString()).apply()
                sp.edit().putString("da2", edda2.text.toString()).apply()
                sp.edit().putString("qu3", tip3.text.toString()).apply()
                sp.edit().putString("da3", edda3.text.toString()).apply()

                startActivity<PassActivity>()
                finish()
            }

        showSecondPage_SmallBanner(bannerView)
    }


    /**
     * Returns the field text, or null after a toast when it is blank. Because apply is inline,
     * return null exits this function and the caller's elvis stops the save.
     */
    fun EditText.checkBlank(message: String): String? {
        return text.toString().apply {
            if (isBlank()) {
                TToast.show(activity, message)
                return null
            }
        }
    }
}
