/*
 * Turns seek bar movement into the activity's text size and shows the new size in a label and on a
 * preview view.
 */
package ads;

import android.util.Log;
import android.widget.SeekBar;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

public final class
TextSizeSeekListener
implements SeekBar.OnSeekBarChangeListener
{
	public final LanguageTranslatorFast_Activity activity ;

	public TextSizeSeekListener( final LanguageTranslatorFast_Activity aActivity ){ super() ;

		activity = aActivity ;
	}

	@Override
	final public void onProgressChanged( android.widget.SeekBar seekBar , int progress , boolean fromUser ) 
	{
		try 
		{
			// Progress is offset by 10, so progress 0 gives size 10 and progress 14 gives 24. The
			// value is applied whether or not fromUser is set.
			activity.textSize = progress + 10 ;

			activity.tamTextValue.setText( String.valueOf(
				""    + activity.textSize
			) ) ;

			// TextView.setTextSize with one float argument takes scaled pixels.
			activity.testTextView.setTextSize( activity.textSize ) ;
		}
		catch( Exception e ) 
		{
			ErrorLog.log( "Error_LanguageTranslatorFast:DialogConfig->SB_TamTex" , Log.getStackTraceString( e ) ) ;
		}
	}

	@Override
	final public void onStartTrackingTouch( SeekBar seekBar )
	{
	}

	@Override
	final public void onStopTrackingTouch( SeekBar seekBar )
	{
	}
}
