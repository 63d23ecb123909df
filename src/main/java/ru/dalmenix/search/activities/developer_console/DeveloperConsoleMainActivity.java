/*
 * Developer console menu. A checkbox switches the component theme, and buttons open the HTTP log,
 * the uncaught exception log, UI component demo screens and a vendor-only screen. Other buttons
 * change stored state for testing: clearing HTTP logs, resetting the registration stage,
 * corrupting saved credentials, ending the process, and copying or deleting the database file. The
 * shared services come from ServiceLocator when the activity is constructed. Copying the database
 * takes two steps: copyDatabase asks for the external storage write permission, and the copy runs
 * in onGrantedPermission once it is granted.
 */
package ru.dalmenix.search.activities.developer_console;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.SharedDataService;

import ru.dalmenix.repositories.LogRepository;
import ru.dalmenix.repositories.TaborDatabase;
import ru.dalmenix.search.R;
import ru.dalmenix.search.Vendor;
import ru.dalmenix.search.VendorUtils;
import ru.dalmenix.search.activities.CoreActivity;
import ru.dalmenix.search.widgets.TaborContextMenuBuilder;
import ru.dalmenix.search2.TaborComponentsThemeController;
import ru.dalmenix.search2.activities.debug.DebugTaborButtonComponentActivity;
import ru.dalmenix.search2.activities.debug.DebugTaborCheckboxComponentActivity;
import ru.dalmenix.search2.activities.debug.DebugTaborEditTextComponentActivity;
import ru.dalmenix.search2.activities.debug.DebugTaborRadioComponentActivity;
import ru.dalmenix.search2.activities.debug.DebugTaborSliderComponentActivity;
import ru.dalmenix.search2.activities.debug.DebugTaborSwitcherComponentActivity;
import ru.dalmenix.structures.CredentialsData;
import ru.dalmenix.search2.data.RegistrationStageData;
public class DeveloperConsoleMainActivity extends CoreActivity {
    /**
     * This request code goes with the permission request, but onGrantedPermission picks its action
     * by permission name, not by this code.
     */
    private static final int WRITE_PERMISSION_RC = 1;
    /**
     * These three services are looked up at construction, so each must be registered with
     * ServiceLocator before this activity is created.
     */
    private final SharedDataService sharedDataService = (SharedDataService) ServiceLocator.getService(SharedDataService.class);
    private final TaborDatabase taborDatabase = (TaborDatabase) ServiceLocator.getService(TaborDatabase.class);
    private final LogRepository logRepository = (LogRepository) ServiceLocator.getService(LogRepository.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.developer_console_main_activity);
        CheckBox darkThemeCheckBox = findViewById(R.id.darkThemeCheckBox);
        // The box is checked before its listener is attached, so setting the initial state does
        // not trigger a theme switch.
        darkThemeCheckBox.setChecked(TaborComponentsThemeController.INSTANCE.getTheme() == TaborComponentsThemeController.Theme.Dark);
        // The checked value is ignored. setDarkTheme flips the theme from the controller's current
        // state, so the box and the theme change together.
        darkThemeCheckBox.setOnCheckedChangeListener((v, b) -> setDarkTheme());

        findViewById(R.id.ui_components).setOnClickListener((v) -> showUiComponents());
        findViewById(R.id.http_log).setOnClickListener((v)-> showHttpLog());
        findViewById(R.id.clear_logs).setOnClickListener((v) -> clearHttpLogs());
        findViewById(R.id.uncaught_exception_log).setOnClickListener((v)-> uncaughtExceptionLog());
        findViewById(R.id.clear_registration_stage).setOnClickListener((v)-> clearRegistrationStage());
        findViewById(R.id.break_token).setOnClickListener((v)-> breakToken());
        findViewById(R.id.break_credentials).setOnClickListener((v)-> breakCredentials());
        // System.exit ends the process at once without finishing the activities.
        findViewById(R.id.kill_application).setOnClickListener((v)-> System.exit(0));
        findViewById(R.id.copy_database).setOnClickListener((v)-> copyDatabase());
        findViewById(R.id.drop_database).setOnClickListener((v)-> dropDatabase());
        findViewById(R.id.firebase).setOnClickListener((v)-> showFirebase());
        // The button is shown only for the GOOGLE vendor. Elsewhere it is gone, so its listener
        // can never fire.
        findViewById(R.id.firebase).setVisibility(VendorUtils.getVendor() == Vendor.GOOGLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Light becomes Dark, and any other current theme becomes Light. The controller is initialised
     * again with this activity as context.
     */
    private void setDarkTheme() {
        if (TaborComponentsThemeController.INSTANCE.getTheme() == TaborComponentsThemeController.Theme.Light) {
            TaborComponentsThemeController.init(this, TaborComponentsThemeController.Theme.Dark);
        } else {
            TaborComponentsThemeController.init(this, TaborComponentsThemeController.Theme.Light);
        }
    }

    private void showUiComponents() {
        // Each menu item starts the matching component demo activity.
        new TaborContextMenuBuilder(this)
                .addItem(R.string.developer_console_ui_components_buttons, () -> {
                    startActivity(new Intent(this, DebugTaborButtonComponentActivity.class));
                })
                .addItem(R.string.developer_console_ui_components_radio, () -> {
                    startActivity(new Intent(this, DebugTaborRadioComponentActivity.class));
                })
                .addItem(R.string.developer_console_ui_components_checkbox, () -> {
                    startActivity(new Intent(this, DebugTaborCheckboxComponentActivity.class));
                })
                .addItem(R.string.developer_console_ui_components_switcher, () -> {
                    startActivity(new Intent(this, DebugTaborSwitcherComponentActivity.class));
                })
                .addItem(R.string.developer_console_ui_components_slider, () -> {
                    startActivity(new Intent(this, DebugTaborSliderComponentActivity.class));
                })
                .addItem(R.string.developer_console_ui_components_edit_text, () -> {
                    startActivity(new Intent(this, DebugTaborEditTextComponentActivity.class));
                })
                .build().show();
    }

    private void showHttpLog() {
        startActivity(new Intent(this, DeveloperConsoleHttpLogActivity.class));
    }

    private void clearHttpLogs() {
        logRepository.clearHttpLogs();
    }

    private void uncaughtExceptionLog() {
        startActivity(new Intent(this, DeveloperConsoleUncaughtExceptionLogActivity.class));
    }

    private void clearRegistrationStage() {
        // If no registration data has been saved, loadData returns null and nothing is changed.
        // Otherwise the stage is set back to 0 and saved.
        RegistrationStageData registrationStageData = sharedDataService.loadData(RegistrationStageData.class);
        if (registrationStageData != null) {
            registrationStageData.registrationStage = 0;
            sharedDataService.saveData(RegistrationStageData.class, registrationStageData);
        }
    }

    private void breakToken() {
        CredentialsData credentialsData = sharedDataService.loadData(CredentialsData.class);
        if (credentialsData != null) {
            // Only the token is replaced, and login and password are kept. The toast appears only
            // when credentials existed.
            credentialsData.token = "break";
            sharedDataService.saveData(CredentialsData.class, credentialsData);
            Toast.makeText(this, "Token has been broken", Toast.LENGTH_SHORT).show();
        }
    }

    private void breakCredentials() {
        CredentialsData credentialsData = sharedDataService.loadData(CredentialsData.class);
        if (credentialsData != null) {
            // Token, login and password are all overwritten with fixed values and saved together.
            credentialsData.token = "break";
            credentialsData.login = "abc";
            credentialsData.password = "def";
            sharedDataService.saveData(CredentialsData.class, credentialsData);
            Toast.makeText(this, "Credentials has been broken", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyDatabase() {
        // grantPermission comes from CoreActivity. The copy itself happens in onGrantedPermission
        // once the write permission is granted.
        grantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_PERMISSION_RC);
    }

    private void dropDatabase() {
        File f = taborDatabase.getDatabaseFile();
        // File.delete returns false when the file is missing or cannot be removed. In that case no
        // message is shown.
        if (f.delete()) {
            Toast.makeText(this, "Database was drop " + f.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showFirebase() {
        // VendorUtils builds the intent for the vendor-specific console screen.
        startActivity(VendorUtils.createDeveloperConsoleVendorActivityIntent(this));
    }

    @Override
    protected void onGrantedPermission(String permission, int requestCode) {
        super.onGrantedPermission(permission, requestCode);
        // Only a granted write-storage permission leads to a copy. Other granted permissions are
        // ignored here.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File in = taborDatabase.getDatabaseFile();
            // The target has a fixed name in the external storage root. FileOutputStream truncates
            // it, so each copy overwrites the last one.
            File out = new File(Environment.getExternalStorageDirectory(), "tabor.sqlite");
            try (FileInputStream inputStream = new FileInputStream(in);
                 FileOutputStream outputStream = new FileOutputStream(out)) {
                // The buffer is sized by available() and filled with a single read. If the count
                // read differs, a failure toast is shown and nothing is written.
                byte[] buffer = new byte[inputStream.available()];
                if (buffer.length != inputStream.read(buffer)) {
                    Toast.makeText(this, "Can't copy database", Toast.LENGTH_SHORT).show();
                    return;
                }
                outputStream.write(buffer);
                outputStream.close();
                inputStream.close();
                Toast.makeText(this, "Database was copied to " + out.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Database was not copied " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
