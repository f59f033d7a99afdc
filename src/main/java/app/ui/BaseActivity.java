package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/* Base de las Activity de la app (tema AppCompat) */
public class BaseActivity extends AppCompatActivity {
}
