/*
 * Full-screen activity for typing one text. It shows a text field whose colour and size may come
 * from intent extras. The done button hides the soft keyboard, finishes the activity and hands the
 * text to the shared BNKeyboardInputResultHandler.
 */
package com.brarevio.viewer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brarevio.viewer.helpers.BNKeyboardInputResultHandler;
import com.brarevio.viewer.ui.R;

public class BNKeyboardInputActivity extends Activity {
    
    /**
     * Intent extra keys: an int colour and a float size.
     */
    public static final String kTextColor = "text_color";
    public static final String kTextSize = "text_size";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        View viewKeyboardInput = LayoutInflater.from(this).inflate(R.layout.activity_keyboard_input, null, false);
        setContentView(viewKeyboardInput);
        
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // Immersive-sticky flags hide the status and navigation bars; a swipe reveals them only
        // briefly.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        viewKeyboardInput.setSystemUiVisibility(flags);
        
        Bundle extras = getIntent().getExtras();
        TextView textInput = findViewById(R.id.text_input_view);
        // The red and 16 fallbacks apply only when some extras exist but a key is missing;
        // setTextSize(float) takes scaled pixels.
        if (extras != null) {
            int textColor = extras.getInt(kTextColor, Color.RED);
            textInput.setTextColor(textColor);
            float textSize = extras.getFloat(kTextSize, 16);
            textInput.setTextSize(textSize);
        } // else -- use values from layout
        // Focus is requested so typed input goes to this field at once.
        textInput.setFocusable(true);
        textInput.setFocusableInTouchMode(true);
        textInput.requestFocus();
    
        findViewById(R.id.text_input_done).setOnClickListener(this::completeInput);
    }
    
    void completeInput(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without an input method service the button does nothing: the activity stays open and no
        // result is sent.
        if (imm == null)
            return;
        
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        TextView textInput = findViewById(R.id.text_input_view);
        String text = textInput.getText().toString();
        // finish only schedules the close, so the handler is called while this activity still
        // exists.
        finish();
        BNKeyboardInputResultHandler.instance().onInputCompleted(text);
    }
    
}
