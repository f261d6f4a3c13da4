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
    private var inputpass: String = ""
    var issetpass : Boolean = false
    lateinit var sp : SharedPreferences
    override fun getContentViewId(): Int {
        return  R.layout.activity_pass
    }
    override fun init() {
        sp = activity.getSharedPreferences("password",Context.MODE_PRIVATE)
        issetpass= sp.getBoolean("setapss",false)
        if(!issetpass){
            findViewById<TextView>(R.id.forgetpass).visibility=View.GONE
            findViewById<TextView>(R.id.tvtitle).text="创建新密码"
        }else{
            findViewById<TextView>(R.id.tvtitle).text="输入密码"
        }
        showSecondPage_SmallBanner(findViewById<FrameLayout>(R.id.bannerView))
    }
    fun onclick(view: View){
        if(view==findViewById<TextView>(R.id.forgetpass)){
            startActivity<QuestionActivity>()
        } else if(view==findViewById<TextView>(R.id.tv1)){
            setstr("1")
        }else if(view==findViewById<TextView>(R.id.tv2)){
            setstr("2")
        }else if(view==findViewById<TextView>(R.id.tv3)){
            setstr("3")
        }else if(view==findViewById<TextView>(R.id.tv4)){
            setstr("4")
        }else if(view==findViewById<TextView>(R.id.tv5)){
            setstr("5")
        }else if(view==findViewById<TextView>(R.id.tv6)){
            setstr("6")
        }else if(view==findViewById<TextView>(R.id.tv7)){
            setstr("7")
        }else if(view==findViewById<TextView>(R.id.tv8)){
            setstr("8")
        }else if(view==findViewById<TextView>(R.id.tv9)){
            setstr("9")
        }else if(view==findViewById<TextView>(R.id.tv0)){
            setstr("0")
        }else if(view==findViewById<ImageView>(R.id.iv_del)){
            Log.i("sssss", "onclick: ${inputpass.length}")
            if(TextUtils.isEmpty(inputpass)){
                return
            }
            inputpass=removeLastChar()
            setpasstext(inputpass)
        }
    }
    private fun setstr(str: String){
        inputpass+=str;
        setpasstext(inputpass)
        if(issetpass){
            if(inputpass.length==4){
                val spass = sp.getString("passetr","")
                if(TextUtils.equals(inputpass,spass)){
                    sp.edit().putBoolean("setapss",true).apply()
                    inputpass=""
                    startActivity<MainActivity>()
                    finish()
                }else{
                    TToast.show(activity,"密码错误请重新输入")
                    inputpass=""
                    setpasstext(inputpass)
                }
            }
        }else{
            if(inputpass.length==4){
                val spass = sp.getString("passetr","")
                if(TextUtils.isEmpty(spass)){
                    sp.edit().putString("passetr",inputpass).apply()
                    inputpass=""
                    setpasstext(inputpass)
                    findViewById<TextView>(R.id.tvtitle).text="确认密码"
                }else{
                    if(TextUtils.equals(inputpass,spass)){
                        sp.edit().putBoolean("setapss",true).apply()
                        inputpass=""
                        startActivity<MainActivity>()
                        finish()
                    }else{
                        TToast.show(activity,"密码不一致")
                        sp.edit().putBoolean("setapss",false)
                        sp.edit().putString("passetr","").apply()
                        findViewById<TextView>(R.id.tvtitle).text="创建新密码"
                        inputpass=""
                        setpasstext(inputpass)
                    }
                }
            }
        }
    }

    private fun setpasstext(str: String?){
        findViewById<TextView>(R.id.pass1).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass2).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass3).setBackgroundResource(R.mipmap.passnoinput)
        findViewById<TextView>(R.id.pass4).setBackgroundResource(R.mipmap.passnoinput)
        when(str?.length){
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

    private fun removeLastChar(): String {
        val s = inputpass.substring(0, inputpass.length - 1)
        Log.i("ssssss", "removeLastChar: ${s.length}")
        Log.i("ssssss", "removeLastChar: ${inputpass.length}")
        return s
    }

}
