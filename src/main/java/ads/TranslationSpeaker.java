/*
 * Shows speech-file generation on the speaker buttons. State 1 puts the ani_cargandoaudio
 * animation on the button and starts it. State 2 or a negative state stops the animation and
 * restores the icon for audioMode. The running animation is kept in animLeft or animRight on the
 * activity so that a later call can stop it.
 */
package ads;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Toast;

import audio.SpeechFileBase;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

/**
 * Shows a loading animation while audio is generated. kind 0 always keeps it in animLeft and other
 * kinds in animRight, whichever view isVent2Selected puts it on.
 */
public final class TranslationSpeaker extends SpeechFileBase 
{
	public final int kind ;

	public final LanguageTranslatorFast_Activity activity ;

	/**
	 * activity0 and status_Opening go only to SpeechFileBase; aActivity supplies the views and
	 * flags used below.
	 */
	public TranslationSpeaker( final LanguageTranslatorFast_Activity aActivity , Activity activity0 , int status_Opening , int aKind )
	{
		super( activity0 , status_Opening ) ;
		kind = aKind ;
		activity = aActivity ;
	}

	// 1: audio is being generated; 2: done; negative: failed
	@Override
	public final void onState( int mdAudio )
	{
		switch( kind )
		{
			case 0 :
				if( mdAudio == 1 )
				{
					if( ! activity.isVent2Selected )
					{
						activity.speakerLeft.setImageResource( R.drawable.ani_cargandoaudio ) ;
						// getDrawable returns the drawable just set, and the cast requires
						// ani_cargandoaudio to be an animation drawable.
						activity.animLeft = ( AnimationDrawable ) activity.speakerLeft.getDrawable() ;
					}
					else
					{
						activity.speakerRight.setImageResource( R.drawable.ani_cargandoaudio ) ;
						activity.animLeft = ( AnimationDrawable ) activity.speakerRight.getDrawable() ;
					}
					activity.animLeft.start() ;
				}
				else
				if( mdAudio == 2 ||
				    mdAudio <  0 )
				{
					// A state 2 with no earlier state 1 finds animLeft null and skips this step.
					// An animation that is no longer running stays stored in animLeft.
					if( activity.animLeft != null && activity.animLeft.isRunning() )
					{
						activity.animLeft.stop() ;
						activity.animLeft = null ;
					}

					// The button is chosen from isVent2Selected as it is at this moment, not from
					// where the animation was placed.
					if( ! activity.isVent2Selected )
						switch( activity.audioMode )
						{
							case 0 :
								activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								break ;

							case 1 :
								activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz ) ;
								break ;
						}
					else
						switch( activity.audioMode )
						{
							case 0 :
								activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								break ;

							case 1 :
								activity.speakerRight.setImageResource( R.drawable.img_btaltavoz ) ;
								break ;
						}

					// Other negative states, such as -3, reset the icon without a toast.
					if( mdAudio == -1 || mdAudio == -2 ) Toast.makeText( activity.getBaseContext(),
						R.string.GTextToast_ImpGenerarArchAudio ,
						Toast.LENGTH_SHORT ).show() ;
				}
				break ;

			// Same steps as case 0, with animRight and the views swapped.
			default :
				if( mdAudio == 1 )
				{
					if( ! activity.isVent2Selected )
					{
						activity.speakerRight.setImageResource( R.drawable.ani_cargandoaudio ) ;
						activity.animRight = ( AnimationDrawable ) activity.speakerRight.getDrawable() ;
					}
					else
					{
						activity.speakerLeft.setImageResource( R.drawable.ani_cargandoaudio ) ;
						activity.animRight = ( AnimationDrawable ) activity.speakerLeft.getDrawable() ;
					}
					activity.animRight.start() ;
				}
				else
				if( mdAudio == 2 ||
				    mdAudio <  0 )
				{
					// Same null and running check as for animLeft.
					if( activity.animRight != null && activity.animRight.isRunning() )
					{
						activity.animRight.stop() ;
						activity.animRight = null ;
					}

					if( ! activity.isVent2Selected )
						switch( activity.audioMode )
						{
							case 0 :
								activity.speakerRight.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								break ;

							case 1 :
								activity.speakerRight.setImageResource( R.drawable.img_btaltavoz ) ;
								break ;
						}
					else
						switch( activity.audioMode )
						{
							case 0 :
								activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz_auto ) ;
								break ;

							case 1 :
								activity.speakerLeft.setImageResource( R.drawable.img_btaltavoz ) ;
								break ;
						}

					if( mdAudio == -1 || mdAudio == -2 ) Toast.makeText( activity.getBaseContext(),
						R.string.GTextToast_ImpGenerarArchAudio ,
						Toast.LENGTH_SHORT ).show() ;
				}
				break ;
		}
	}
}
