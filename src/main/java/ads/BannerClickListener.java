package ads;

import android.view.View;

/**
 * Click listener chosen by kind. Kind 4: a click on AutoAdPublisher's banner view opens the
 * redirect URL of the own image ad shown in it.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BannerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((AutoAdPublisher) target).openRedirectUrl();
                break;
        }
    }
}
