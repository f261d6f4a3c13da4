/*
 * Builds the brush panel of the picture editor: a confirm button, an eraser check box, a
 * stroke-width seek bar and a horizontal color strip. The PaintModeView pmv_paint is the preview
 * and holds the current stroke color and width. Each color or width change is written to the
 * preview first, then read back from it and passed to the host through updatePaintView.
 * initKotlinWidget wires all the controls once the view exists, and a posted task sets the seek
 * bar's range later.
 */
package com.cyvevel.three.mirror.fragment

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lantabex.pic.strongbox.R
import com.lantabex.pic.strongbox.activity.PictureEditActivity
import com.lantabex.pic.strongbox.adapter.PaintAdapter
import com.lantabex.pic.strongbox.base.BaseFragment
import com.lantabex.pic.strongbox.view.ColorPickerDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.yyx.beautifylib.view.PaintModeView

class PaintFragment : BaseFragment() {
    // Read from the host, so the system can recreate the fragment with no arguments.
    private val activity get() = requireActivity() as PictureEditActivity

    override fun initKotlinWidget() {
        requireView().findViewById<QMUIAlphaImageButton>(R.id.ib_paint_sure)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The action is left to the host. Neither the preview nor updatePaintView is
                    // touched here.
                    activity.surePaint()
                }
            })
        initPaintSize()
        initPaintColor()

        requireView().findViewById<CheckBox>(R.id.cb_paint)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The checked state is passed only to the host's setEraser. The preview and
                    // the stroke settings stay as they were.
                    activity.setEraser(isChecked)
                }
            })

    }

    // The last entry opens the color picker instead of applying a fixed color.
    private val colorData: ArrayList<Int>
        get() = arrayListOf(
            Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.YELLOW,
            Color.CYAN,
            Color.MAGENTA,
            Color.BLACK,
            Color.DKGRAY,
            Color.GRAY,
            Color.LTGRAY,
            Color.WHITE,
            Color.TRANSPARENT
        )

    /**
     * Starts the preview in red and sizes the stroke-width seek bar from the preview's height.
     */
    private fun initPaintSize() {
        requireView().findViewById<PaintModeView>(R.id.pmv_paint).setPaintStrokeColor(Color.RED)
        // The 100 ms delay gives pmv_paint time to be measured. Run earlier, measuredHeight can
        // still be 0, and the seek bar would get a max of 0. For example, a height of 80 gives a
        // max of 80 and a progress of 10. Setting the progress fires onProgressChanged, so the
        // preview width becomes 10, but the host is not told.
        requireView().findViewById<PaintModeView>(R.id.pmv_paint)
            .postDelayed(object : Runnable {
                override fun run() {
                    requireView().findViewById<SeekBar>(R.id.sb_paint).max =
                        requireView().findViewById<PaintModeView>(R.id.pmv_paint).measuredHeight
                    requireView().findViewById<SeekBar>(R.id.sb_paint).progress = 10
                }
            }, 100)

        requireView().findViewById<SeekBar>(R.id.sb_paint)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Every progress change, including ones made in code, updates only the
                    // preview. The host is told when tracking stops.
                    requireView().findViewById<PaintModeView>(R.id.pmv_paint)
                        .setPaintStrokeWidth(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // A release below 5 snaps back to 5. The assignment fires onProgressChanged
                    // again, so the preview width is already 5 when it is read below. For example,
                    // releasing at 2 sends a width of 5 to the host.
                    if (requireView().findViewById<SeekBar>(R.id.sb_paint).progress < 5) {
                        requireView().findViewById<SeekBar>(R.id.sb_paint).progress = 5
                    }
                    activity.updatePaintView(
                        requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeColor,
                        requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeWidth
                    )
                }
            })
    }

    private fun initPaintColor() {
        val paintAdapter = PaintAdapter(colorData)
        paintAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Every tap except the one on the final item applies that item's color. The final
                // item is TRANSPARENT in colorData.
                if (position != paintAdapter.getItemCount() - 1) {
                    requireView().findViewById<PaintModeView>(R.id.pmv_paint)
                        .setPaintStrokeColor(paintAdapter.getItem(position))
                    // The color is set on the preview first, so stokeColor returns the new color
                    // here. The width is passed on unchanged.
                    activity.updatePaintView(
                        requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeColor,
                        requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeWidth
                    )
                } else {
                    // The picker opens at the preview's current color and is shown through
                    // childFragmentManager under the tag color_picker. Confirming a color in
                    // onEnsure applies it the same way as a fixed swatch.
                    val colorPickerDialog = ColorPickerDialog()
                    colorPickerDialog
                        .setColor(requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeColor)
                        .setOnColorListener(object : ColorPickerDialog.OnColorListener {
                            override fun onEnsure(color: Int) {
                                requireView().findViewById<PaintModeView>(R.id.pmv_paint)
                                    .setPaintStrokeColor(color)
                                activity.updatePaintView(
                                    requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeColor,
                                    requireView().findViewById<PaintModeView>(R.id.pmv_paint).stokeWidth
                                )
                            }
                        })
                        .show(childFragmentManager, "color_picker")
                }
            }
        })
        // Lays the swatches out in one horizontal row, in the order given by colorData.
        requireView().findViewById<RecyclerView>(R.id.recycler_paint).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_paint).adapter = paintAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_paint

}
