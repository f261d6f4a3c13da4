/*
 * Shows a colour wheel whose opacity and saturation/value bars are linked to it, starting from the
 * colour given through setColor. Both setters return the dialog so they can be chained before it
 * is shown. onViewCreated reads the colour and wires the picker, so both setters must run before
 * the view is created. Tapping the sure button passes the wheel's current colour to the listener,
 * if there is one, and dismisses.
 */
package com.lantabex.pic.strongbox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.lantabex.pic.strongbox.R;

/**
 * Colour wheel with opacity and saturation/value bars (layout dialog_color_picker); the sure
 * button hands the chosen colour to the listener and closes.
 */
public class ColorPickerDialog extends DialogFragment {

    private int color;
    private OnColorListener listener;

    public ColorPickerDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog setOnColorListener(OnColorListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_color_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorPicker picker = view.findViewById(R.id.dialog_color_picker_colorPicker);
        OpacityBar opacityBar = view.findViewById(R.id.dialog_color_picker_opacity);
        SVBar svBar = view.findViewById(R.id.dialog_color_picker_svbar);
        // The bars are attached before setColor so they take the starting colour too, and later
        // edits on the bars change the wheel's colour.
        picker.addOpacityBar(opacityBar);
        picker.addSVBar(svBar);
        picker.setOldCenterColor(color);
        picker.setColor(color);
        // Dismisses even without a listener, so the button closes the dialog in every case.
        view.findViewById(R.id.dialog_color_picker_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEnsure(picker.getColor());
            }
            dismiss();
        });
    }

    public interface OnColorListener {
        void onEnsure(int color);
    }
}
