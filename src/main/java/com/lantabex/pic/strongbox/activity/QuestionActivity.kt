/*
 * Lets the user regain access by answering the three security questions that SetquestionActivity
 * saved in the "password" preferences. init shows the stored questions. The confirm button first
 * rejects blank answers, then compares each answer with its stored one, stopping at the first
 * failure with a toast. On success it resets the stored password values and opens PassActivity,
 * closing this screen.
 */
package com.lantabex.pic.strongbox.activity

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.base.BaseActivity
import com.lantabex.pic.strongbox.util.TToast
import kotlinx.android.synthetic.main.activity_question.*
import org.jetbrains.anko.startActivity

class QuestionActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_question
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.setTitle("密保问题")
        // Same preferences file and keys (qu1 to qu3, da1 to da3) that SetquestionActivity writes.
        // If nothing was saved, the questions show empty.
        val sp = activity.getSharedPreferences("password", Context.MODE_PRIVATE)
        val qu1 = sp.getString("qu1", "")
        tip1.setText("" + qu1)
        val qu2 = sp.getString("qu2", "")
        tip2.setText("" + qu2)
        val qu3 = sp.getString("qu3", "")
        tip3.setText("" + qu3)
        topBar.addRightImageButton(R.mipmap.ic_top_bar_sure, R.id.top_bar_right_image)
            .setOnClickListener {
                // Each check returns null after showing its toast, and the elvis return ends the
                // click handler, so only the first problem is reported.
                edda1.checkBlank("答案1不能为空") ?: return@setOnClickListener
                edda2.checkBlank("答案2不能为空") ?: return@setOnClickListener
                edda3.checkBlank("答案3不能为空") ?: return@setOnClickListener

                // A missing stored answer becomes "", which a non-blank input can never equal, so
                // recovery fails until questions have been set.
                val da1 = sp.getString("da1", "") ?: ""
                val da2 = sp.getString("da2", "") ?: ""
                val da3 = sp.getString("da3", "") ?: ""

                edda1.checkAnswer("答案1不正确", da1) ?: return@setOnClickListener
                edda2.checkAnswer("答案2不正确", da2) ?: return@setOnClickListener
                edda3.checkAnswer("答案3不正确", da3) ?: return@setOnClickListener

                // All answers match: clear the stored password so a new one can be set
                sp.edit().putBoolean("setapss", false).apply()
                sp.edit().putString("passetr", "").apply()

                startActivity<PassActivity>()
                finish()
            }
    }

    /**
     * The comparison is exact and case-sensitive with no trimming: a stored "Cat" rejects both
     * "cat" and "Cat ". Because apply is inline, the return null inside it exits this function.
     */
    fun EditText.checkAnswer(message: String, answer: String): String? {
        return text.toString().apply {
            if (!TextUtils.equals(this, answer)) {
                TToast.show(activity, message)
                return null
            }
        }
    }

    /**
     * Returns the field text, or null after a toast when the text is empty or whitespace only. The
     * inner return null leaves the whole function because apply is inline.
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
