/*
 * Bridges speech capture events to the translator activity's text boxes. The constructor builds
 * five CaptureAction objects with indexes 0 to 4, each given this helper. It then stores the
 * activity references and starting text, and finally creates a main-thread Handler and a
 * CaptureState from the context. onCaptureState turns a capture state and error code into changes
 * on the activity's text views and microphone button.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import logging.ErrorLog;

public final class TranslatorVoiceHelper {
	public final LanguageTranslatorFast_Activity mainActivity;
    public app.voice.CaptureState speechCapture;	
    public Handler handler;	
	
	public Activity context = null;
    public String sourceLang = "es";
    public String text= "";	
	public boolean listening = false;
    public boolean busy = false;	
    /**
     * onCaptureState only reads this. Because it starts empty, a state 1 to 3 event arriving
     * before it is filled writes an empty string into the box.
     */
    public String pendingText = "";
    public int state = -1;
    public int targetWindow = 0;

    public final app.voice.CaptureAction stateOne;
    public final app.voice.CaptureAction stateTwo;
    public final app.voice.CaptureAction stateThree;
    public final app.voice.CaptureAction stateFour;
    public final app.voice.CaptureAction stateFive;	

    /**
     * The fields are assigned before the init calls because initVoiceTranslator reads
     * this.context. The CaptureActions receive this helper before mainActivity is set.
     */
    public TranslatorVoiceHelper(LanguageTranslatorFast_Activity activity, LanguageTranslatorFast_Activity context, String text) {
		this.stateOne = new app.voice.CaptureAction(this, 0);
        this.stateTwo = new app.voice.CaptureAction(this, 1);
        this.stateThree = new app.voice.CaptureAction(this, 2);
        this.stateFour = new app.voice.CaptureAction(this, 3);
        this.stateFive = new app.voice.CaptureAction(this, 4);
		this.mainActivity = activity;
		this.context = context;
		this.text = text;		
		initHandler();
		initVoiceTranslator();	
	}
	
    public final void initHandler() {
        try {
            // The null check keeps a repeated call from replacing an existing handler.
            if(this.handler  == null) {
                // Bound to the main looper, so work posted here runs on the thread that owns the
                // activity's views.
                this.handler  = new Handler(Looper.getMainLooper());
            }
        } catch (Exception e) {
            ErrorLog.log("Error_TransVozFacil:IniHandler", Log.getStackTraceString(e));  
        }
    }	
	
    public final void initVoiceTranslator() {
        try {
            if(this.speechCapture == null) {
                // With a null context no CaptureState is made, and speechCapture stays null.
                if(this.context != null) {
                    this.speechCapture = new app.voice.CaptureState(this.context);
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_TransVozFacil:IniMyTransVoz", Log.getStackTraceString(e));  
        }
    }
	
    /**
     * A negative state stops listening. States 1 to 3 show pendingText as interim text in the
     * input box, or in the output box when isVent2Selected is set. State 4 with error 2 resets
     * the mic icon, stores pendingText as lastText1 and moves the UI to state 2. Any other
     * combination does nothing.
     */
    public final void onCaptureState(int state, int error) {
		try {
			if (state < 0) {			
                // Only listening is cleared. busy and the text boxes are left as they are.
                listening = false;
		    } else if (state == 1 || state == 2 || state == 3) {	
		        if (!mainActivity.isVent2Selected) {
                    mainActivity.text1.setText(pendingText);
                } else {
                    mainActivity.text2.setText(pendingText);
                }
            } else if (state == 4 && error != 1 && error == 2) {
                mainActivity.micButton2.setImageResource(R.drawable.img_btmicro);
                mainActivity.lastText1 = pendingText;
                // text2 gets the same string just stored in lastText1, and translate(2) then runs
                // with it in place.
                mainActivity.text2.setText(mainActivity.lastText1);
                mainActivity.translate(2);
            }		
		} catch (Exception e3) {	
            ErrorLog.log("Error_LanguageTranslatorFast:CaptVozMicro->EstListener", Log.getStackTraceString(e3));   
		}
	}
}
