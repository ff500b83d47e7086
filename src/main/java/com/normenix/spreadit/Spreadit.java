/*
 * Application class that prepares the process on start. On releases older than Android 4.3 it
 * first calls a_2.a, and a g_2 or f_2 exception there stops further setup. Otherwise it
 * initialises Core, builds the dependency-injection component with its three modules, and enqueues
 * two periodic workers. On Android O and later it then registers a notification channel. If either
 * earlier stage fails, it sends the user to the home screen instead. The formatters are shared
 * statics fixed to the device locale when the class loads.
 */
package com.normenix.spreadit;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import app.core.Core;
import app.di.AppModule;
import app.di.Component;
import app.di.DaggerComponent;
import app.di.RepositoryModule;
import app.di.SyncModule;

import b.j.d.j;

import com.normenix.spreadit.work.HelloPeriodicWorker;
import com.normenix.spreadit.work.UserResultsPeriodicWorker;

import d.c.a.a.b.d_2;
import d.c.a.a.b.f_2;
import d.c.a.a.b.g_2;
import d.c.a.a.f.a_2;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Spreadit extends Application {

    public final static String TAG = Spreadit.class.getSimpleName();

    public static DateFormat dateTimeFormat  = new SimpleDateFormat("dd/MM/yy HH:mm",Locale.getDefault());
    public static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy",Locale.getDefault());
    public static NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

    /**
     * Stays null until onCreate builds the component successfully, so readers must not use it
     * earlier.
     */
    public static Component component = null;

    public Spreadit() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean toContinue = true;
        // JELLY_BEAN_MR2 is API level 18, so newer devices skip this block entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                a_2.a(getApplicationContext());
            } catch (g_2  e) {
                e.getLocalizedMessage();
                // Only the g_2 case passes the exception's b field, along with this application,
                // to d_2.d_4.b.
                d_2.d_4.b(this, e.b);
                toContinue = false;
            } catch (f_2 e) {
                e.getLocalizedMessage();
                toContinue = false;
            }
        }
        if (toContinue) {
            try {
                // Core is initialised before the component is built, and both happen before any
                // worker is enqueued.
                Core.init();
                AppModule appModule = new AppModule(this);
                RepositoryModule repositoryModule = new RepositoryModule();
                SyncModule syncModule = new SyncModule();
                Component component = DaggerComponent.builder()
                        .appModule(appModule)
                        .repositoryModule(repositoryModule)
                        .syncModule(syncModule)
                        .application(this)
                        .context(this)
                        .build();
                // Stores into the static field, since the local variable of the same name shadows
                // it.
                this.component = component;

                // The workers are scheduled only after the component has been stored.
                HelloPeriodicWorker.enqueueWork(this);
                UserResultsPeriodicWorker.enqueueWork(this);
            } catch (SecurityException e) {
                toContinue = false;
            }
        }

        if (toContinue) {
            try {

                // NotificationChannel exists only from API 26. The app name string serves as the
                // channel id, its name and its description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.app_name);
                    String description = getString(R.string.app_name);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);
                    channel.setDescription(description);
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    j notificationManager = new j(this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.b_4.createNotificationChannel(channel);
                    }
                }
            }catch (Exception e){

            }
        }

        else{
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK,
            // because there is no existing task to join.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }
}
