/*
 * Keeps the activity's two speaker buttons in step with playback. While audio plays the button
 * shows the stop icon. On stop or failure it shows the icon for the current audioMode:
 * img_btaltavoz_auto for 0 and img_btaltavoz for 1.
 */
package ads;

import android.widget.Toast;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import player.AudioStateListenerBase;

/**
 * kind 0 drives speakerLeft and any other kind drives speakerRight; isVent2Selected exchanges the two
 * views. States other than 3, 5, 6 and negatives change nothing.
 */
public final class SpeakerIconListener extends AudioStateListenerBase 
{
	/**
	 * Fixed for each instance; picks which speaker this listener owns before isVent2Selected swaps
	 * the sides.
	 */
	public final int kind ;

	public final LanguageTranslatorFast_Activity activity ;

	public SpeakerIconListener( final LanguageTranslatorFast_Activity aActivity , int aKind )
	{
		super() ;
		kind = aKind ;
		activity = aActivity ;
	}

	// 3: playing; 5, 6: stopped; negative: audio not available
	@Override
	public final void onState( int mdAudio )
	{
		switch( kind )
		{
			case 0 : {
				if( mdAudio == 3 )
				{
					if( ! activity.isVent2Selected )
						activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_stop ) ;
					else
						activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_stop ) ;
				}
				else
				if( mdAudio == 5 ||
				    mdAudio == 6 ||
				    mdAudio <  0 )
				{
					// An audioMode other than 0 or 1 matches no case, so the icon stays as it was,
					// for example still the stop icon after playback.
					if( ! activity.isVent2Selected )
						switch( activity.audioMode )
						{
							case 0 : activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								 break ;
							case 1 : activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz ) ;
								 break ;
						}
					else
						switch( activity.audioMode )
						{
							case 0 : activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								 break ;
							case 1 : activity.speakerRight.setImageResource( R.drawable.img_btaltavoz ) ;
								 break ;
						}

					// The toast comes after the icon reset, so with modes 0 and 1 the button is
					// already back to its idle icon when the message shows.
					if( mdAudio < 0 ) Toast.makeText( activity.getBaseContext(),
									   R.string.GTextToast_AudioNoDisp ,
									   Toast.LENGTH_SHORT ).show() ;
				}
			} break ;

			// Mirrors case 0 with the views swapped. For example, kind 1 with isVent2Selected true
			// and state 3 puts the stop icon on speakerLeft.
			default :
				if( mdAudio == 3 )
				{
					if( ! activity.isVent2Selected )
						activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_stop ) ;
					else
						activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_stop ) ;
				}
				else
				if( mdAudio == 5 ||
				    mdAudio == 6 ||
				    mdAudio <  0 )
				{
					if( ! activity.isVent2Selected )
						switch( activity.audioMode )
						{
							case 0 : activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								 break ;
							case 1 : activity.speakerRight.setImageResource( R.drawable.img_btaltavoz ) ;
								 break ;
						}
					else
						switch( activity.audioMode )
						{
							case 0 : activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								 break ;
							case 1 : activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz ) ;
								 break ;
						}

					if( mdAudio < 0 ) Toast.makeText( activity.getBaseContext(),
									   R.string.GTextToast_AudioNoDisp ,
									   Toast.LENGTH_SHORT ).show() ;
				}
				break ;
		}
	}
}
