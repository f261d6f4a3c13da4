/*
 * A four-digit PIN screen that either creates a PIN or checks a typed one against the PIN stored
 * in the "password" SharedPreferences. init reads the "setapss" flag once to pick the mode and
 * title. onclick routes keypad taps into addDigit, or removes the last digit on delete. addDigit
 * grows the shared inputpass buffer and acts once it reaches four characters. showPassDots redraws
 * the four indicators from that buffer after each change.
 */
package com.lantabex.pic.strongbox.activity

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.util.TToast
import org.jetbrains.anko.startActivity

class PassActivity: AdActivity() {
    /**
     * Digits typed so far; every four-digit attempt ends by resetting it to empty, so its length
     * stays between 0 and 4.
     */
    private var inputpass: String = ""
    /**
     * True selects verify mode in addDigit, false selects create-and-confirm mode; it is read only
     * in init and not changed afterwards here.
     */
    var issetpass : Boolean = false
    /**
     * Assigned in init, so it must be set before any key press reaches addDigit.
     */
    lateinit var sp : SharedPreferences
    override fun getContentViewId(): Int {
        return  R.layout.activity_pass
    }
    override fun init() {
        sp = activity.getSharedPreferences("password",Context.MODE_PRIVATE)
        // Defaults to false when the key is absent, so a first launch goes to PIN creation.
        issetpass= sp.getBoolean("setapss",false)
        if(!issetpass){
            // The forgot-password link is hidden while no PIN has been set yet.
            findViewById<TextView>(R.id.forgetpass).visibility=View.GONE
            findViewById<TextView>(R.id.tvtitle).text="创建新密码"
        }else{
            findViewById<TextView>(R.id.tvtitle).text="输入密码"
        }
        showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))
    }
    /**
     * Compares the clicked view with each keypad view in turn; the first match wins, and a view
     * matching none is ignored.
     */
    fun onclick(view: View){
        if(view==findViewById<TextView>(R.id.forgetpass)){
            startActivity<QuestionActivity>()
        } else if(view==findViewById<TextView>(R.id.tv1)){
            addDigit("1")
        }else if(view==findViewById<TextView>(R.id.tv2)){
            addDigit("2")
        }else if(view==findViewById<TextView>(R.id.tv3)){
            addDigit("3")
        }else if(view==findViewById<TextView>(R.id.tv4)){
            addDigit("4")
        }else if(view==findViewById<TextView>(R.id.tv5)){
            addDigit("5")
        }else if(view==findViewById<TextView>(R.id.tv6)){
            addDigit("6")
        }else if(view==findViewById<TextView>(R.id.tv7)){
            addDigit("7")
        }else if(view==findViewById<TextView>(R.id.tv8)){
            addDigit("8")
        }else if(view==findViewById<TextView>(R.id.tv9)){
            addDigit("9")
        }else if(view==findViewById<TextView>(R.id.tv0)){
            addDigit("0")
        }else if(view==findViewById<ImageView>(R.id.iv_del)){
            Log.i("sssss", "onclick: ${inputpass.length}")
            // Guard needed because removeLastChar on an empty buffer would call substring(0, -1)
            // and throw.
            if(TextUtils.isEmpty(inputpass)){
                return
            }
            inputpass=removeLastChar()
            showPassDots(inputpass)
        }
    }
    /**
     * In verify mode, with "1234" stored, the taps 1, 2, 3, 4 match on the fourth tap and open
     * MainActivity. In create mode, the first four digits are saved to "passetr" and the next four
     * must match them.
     */
    private fun addDigit(digit: String){
        inputpass+=digit;
        showPassDots(inputpass)
        if(issetpass){
            // Nothing is checked until the fourth digit, and each branch empties the buffer, so a
            // fifth digit can never build up.
            if(inputpass.length==4){
                val savedPass = sp.getString("passetr","")
                if(TextUtils.equals(inputpass,savedPass)){
                    sp.edit().putBoolean("setapss",true).apply()
                    inputpass=""
                    startActivity<MainActivity>()
                    finish()
                }else{
                    TToast.show(activity,"密码错误请重新输入")
                    // Clearing and redrawing lets the user retry from empty dots without leaving
                    // the screen.
                    inputpass=""
                    showPassDots(inputpass)
                }
            }
        }else{
            if(inputpass.length==4){
                val savedPass = sp.getString("passetr","")
                // An empty stored value means these are the first four digits; a non-empty one
                // means they are the confirmation.
                if(TextUtils.isEmpty(savedPass)){
                    sp.edit().putString("passetr",inputpass).apply()
                    inputpass=""
                    showPassDots(inputpass)
                    findViewById<TextView>(R.id.tvtitle).text="确认密码"
                }else{
                    if(TextUtils.equals(inputpass,savedPass)){
                        sp.edit().putBoolean("setapss",true).apply()
                        inputpass=""
                        startActivity<MainActivity>()
                        finish()
                    }else{
                        TToast.show(activity,"密码不一致")
                        sp.edit().putBoolean("setapss",false)
                        // Clearing the first entry makes the next four digits start creation over
                        // instead of being compared again.
                        sp.edit().putString("passetr","").apply()
                        findViewById<TextView>(R.id.tvtitle).text="创建新密码"
                        inputpass=""
                        showPassDots(inputpass)
                    }
                }
            }
        }
    }

    /**
     * Resets all four indicators to unfilled, then fills the first N for length N. Length 3 fills
     * pass1 to pass3, while 0 or null leaves all four unfilled.
     */
    private fun showPassDots(pass: String?){
        findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass2).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass3).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass4).setBackgroundResource(R.mipmap.passnoinput)
        when(pass?.length){
            1 ->{
                findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passinput)
            }
            2 ->{
                findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass2).setBackgroundResource(R.mipmap.passinput)
            }
            3 ->{
                findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass3).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass2).setBackgroundResource(R.mipmap.passinput)
            }
            4 ->{
                findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass2).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass3).setBackgroundResource(R.mipmap.passinput)
                findViewById<TextView>(R.id.pass4).setBackgroundResource(R.mipmap.passinput)
            }
        }
    }

    /**
     * Returns inputpass without its last character and leaves the field itself unchanged; the
     * caller assigns the result back and must check first that the buffer is not empty.
     */
    private fun removeLastChar(): String {
        val s = inputpass.substring(0, inputpass.length - 1)
        Log.i("ssssss", "removeLastChar: ${s.length}")
        Log.i("ssssss", "removeLastChar: ${inputpass.length}")
        return s
    }

}
