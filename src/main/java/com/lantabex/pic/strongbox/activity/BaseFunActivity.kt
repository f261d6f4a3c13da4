/*
 * Base for feature screens that receive a MediaModel under paramMediaModel and must provide
 * save(). mMediaModel may be read only after initMediaModel returns true; false means the activity
 * is already finishing, and finish() does not stop the caller's remaining code.
 */
package com.lantabex.pic.strongbox.activity

import android.widget.Toast

import com.lantabex.pic.strongbox.ad.AdActivity
import com.lantabex.pic.strongbox.entity.MediaModel

abstract class BaseFunActivity : AdActivity() {
    companion object {
        const val paramMediaModel: String = "MediaModel"
    }

    protected lateinit var mMediaModel: MediaModel

    /**
     * 子功能视频保存。
     */
    protected abstract fun save()

    /**
     * 初始化设置视频模型。
     */
    protected fun initMediaModel(): Boolean {
        val model = intent.getSerializableExtra(paramMediaModel)
        if (model is MediaModel) {
            mMediaModel = model
            return true
        } else {
            Toast.makeText(this, "视频有误！", Toast.LENGTH_SHORT).show()
            finish()
        }
        return false
    }

}
