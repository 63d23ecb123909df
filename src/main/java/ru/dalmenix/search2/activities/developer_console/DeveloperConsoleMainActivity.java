/*
 * Developer console menu that wires each button to a debug action through a one-line click
 * handler. Some actions open other screens: cloud messaging, intro messaging test, log system, UI
 * staging, and a WebRTC call started with DEBUG_EXTRA set to true. Others change stored state
 * through SharedDataService. They overwrite tokens, password or login with fixed strings, reset
 * the registration stage to 0, reset the session, drop the database, or send a block-by-captcha
 * command. A checkbox switches the components theme between light and dark. The exit button ends
 * the process.
 */
package ru.dalmenix.search2.activities.developer_console;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import core.LayoutIds;
import core.ViewIds;

import ru.dalmenix.search2.TaborComponentsThemeController;

import ru.dalmenix.search2.activities.BaseActivity;
import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.utils.BlockByCaptchaCommand;
import ru.dalmenix.search2.data.CredentialsData;
import ru.dalmenix.search2.data.RegistrationStageData;
import ru.dalmenix.search2.data.UnauthorizedCredentialsData;
import ru.dalmenix.search2.data.UserData;
import ru.dalmenix.search2.features.ui_staging.UiStagingActivity;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;

import ru.dalmenix.search2.dao.DatabaseManager;
import managers.SessionManager;

public class DeveloperConsoleMainActivity extends BaseActivity {
    private final SharedDataService sharedData = ServiceLocator.getService(SharedDataService.class);
    private final DatabaseManager database = ServiceLocator.getService(DatabaseManager.class);
    private final SessionManager sessionManager = ServiceLocator.getService(SessionManager.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_developer_console_main);
        CheckBox enableThemeCheckbox = findViewById(ViewIds.dark_theme_checkbox);
        // The checkbox starts out matching the controller's current theme.
        enableThemeCheckbox.setChecked(TaborComponentsThemeController.INSTANCE.getTheme() == TaborComponentsThemeController.Theme.Dark);
        // The listener is attached after setChecked, so setting the initial state does not call
        // toggleTheme.
        enableThemeCheckbox.setOnCheckedChangeListener(this::onThemeToggled);
        findViewById(ViewIds.ui_staging_button).setOnClickListener(this::onUiStagingClick);
        findViewById(ViewIds.log_system_button).setOnClickListener(this::onLogClick);
        findViewById(ViewIds.webrtc_call_button).setOnClickListener(this::onWebRtcClick);
        findViewById(ViewIds.reset_session_button).setOnClickListener(this::onResetSessionClick);
        findViewById(ViewIds.reset_registration_button).setOnClickListener(this::onResetRegistrationClick);
        findViewById(ViewIds.break_token_button).setOnClickListener(this::onBreakTokenClick);
        findViewById(ViewIds.break_credentials_button).setOnClickListener(this::onBreakCredentialsClick);
        findViewById(ViewIds.exit_button).setOnClickListener(this::onCloseClick);
        findViewById(ViewIds.drop_database_button).setOnClickListener(this::onDropDatabaseClick);
        findViewById(ViewIds.cloud_messaging_button).setOnClickListener(this::onCloudMessagingClick);
        findViewById(ViewIds.block_by_captcha_button).setOnClickListener(this::onBlockCaptchaClick);
        findViewById(ViewIds.intro_messaging_button).setOnClickListener(this::onIntroClick);
    }

    /**
     * The checked flag is not read; toggleTheme flips the theme based on the controller's own
     * current value.
     */
    private void onThemeToggled(CompoundButton v, boolean on) {
        toggleTheme();
    }

    private void onUiStagingClick(View v) {
        openUiStaging();
    }

    private void onCloudMessagingClick(View v) {
        openCloudMessaging();
    }

    private void onBlockCaptchaClick(View v) {
        blockByCaptcha();
    }

    private void onIntroClick(View v) {
        openIntroTest();
    }

    private void onLogClick(View v) {
        openLogSystem();
    }

    private void onWebRtcClick(View v) {
        openWebRtcCall();
    }

    private void onResetSessionClick(View v) {
        resetSession();
    }

    private void onResetRegistrationClick(View v) {
        resetRegistrationStage();
    }

    private void onCloseClick(View v) {
        // System.exit(0) ends the whole process at once instead of finishing this activity.
        System.exit(0);
    }

    private void onBreakTokenClick(View v) {
        breakToken();
    }

    private void onBreakCredentialsClick(View v) {
        breakCredentials();
    }

    private void onDropDatabaseClick(View v) {
        dropDatabase();
    }

    private void toggleTheme() {
        TaborComponentsThemeController.Theme theme = TaborComponentsThemeController.INSTANCE.getTheme();
        // Light switches to Dark, and any other current value switches to Light, so repeated
        // toggles alternate between the two.
        if (theme == TaborComponentsThemeController.Theme.Light) {
            TaborComponentsThemeController.init(this, TaborComponentsThemeController.Theme.Dark);
        } else {
            TaborComponentsThemeController.init(this, TaborComponentsThemeController.Theme.Light);
        }
    }

    private void openCloudMessaging() {
        startActivity(new Intent(this, DeveloperConsoleCloudMessagingActivity.class));
    }

    private void openIntroTest() {
        startActivity(new Intent(this, DeveloperConsoleIntroMessagingTestActivity.class));
    }

    private void openLogSystem() {
        startActivity(new Intent(this, DeveloperConsoleLogSystemActivity.class));
    }

    private void openWebRtcCall() {
        Intent intent = new Intent(this, WebRTCCallActivity.class);
        intent.putExtra("DEBUG_EXTRA", true);
        startActivity(intent);
    }

    private void openUiStaging() {
        startActivity(new Intent(this, UiStagingActivity.class));
    }

    private void blockByCaptcha() {
        CredentialsData credentials = sharedData.loadData(CredentialsData.class);
        UnauthorizedCredentialsData unauthorizedCredentials = sharedData.loadData(UnauthorizedCredentialsData.class);
        // Either stored credential may be absent. In that case the command gets null for that
        // token instead of the call failing here.
        String token = credentials != null ? credentials.token : null;
        String unauthorizedToken = unauthorizedCredentials != null ? unauthorizedCredentials.getUnauthorizedToken() : null;
        BlockByCaptchaCommand command = new BlockByCaptchaCommand(token, unauthorizedToken);
        // executeCommand runs the command and reports back through this callback on the activity.
        executeCommand(command, new CoreTaborClient.BaseCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(DeveloperConsoleMainActivity.this, "Token has been blocked by captcha", Toast.LENGTH_SHORT).show();
                // Once the command succeeds, the stored unauthorized credentials are cleared.
                sharedData.clearData(UnauthorizedCredentialsData.class);
            }

            @Override
            public void onFailure(TaborError error) {

            }
        });
    }

    private void breakCredentials() {
        CredentialsData credentialsData = sharedData.loadData(CredentialsData.class);
        // Each record is rewritten only if it is already stored, so nothing is created when
        // absent. The toast at the end is shown in every case.
        if (credentialsData != null) {
            credentialsData.token = "break";
            credentialsData.password = "def";
            sharedData.saveData(CredentialsData.class, credentialsData);
        }
        UserData userData = sharedData.loadData(UserData.class);
        if (userData != null) {
            userData.login = "abc";
            sharedData.saveData(UserData.class, userData);
        }
        Toast.makeText(this, "Credentials has been broken", Toast.LENGTH_SHORT).show();
    }

    private void breakToken() {
        CredentialsData credentialsData = sharedData.loadData(CredentialsData.class);
        // Unlike breakCredentials, each toast here appears only when its record existed and was
        // overwritten.
        if (credentialsData != null) {
            credentialsData.token = "break";
            sharedData.saveData(CredentialsData.class, credentialsData);
            Toast.makeText(this, "Token has been broken", Toast.LENGTH_SHORT).show();
        }
        UnauthorizedCredentialsData unauthorizedCredentialsData = sharedData.loadData(UnauthorizedCredentialsData.class);
        if (unauthorizedCredentialsData != null) {
            // The unauthorized record is replaced by a new instance built from "break" instead of
            // being edited in place. The loaded value is used only to check that a record exists.
            sharedData.saveData(UnauthorizedCredentialsData.class, new UnauthorizedCredentialsData("break"));
            Toast.makeText(this, "Unauthorized token has been broken", Toast.LENGTH_SHORT).show();
        }
    }

    private void resetSession() {
        sessionManager.reset();
    }

    private void resetRegistrationStage() {
        RegistrationStageData data = sharedData.loadData(RegistrationStageData.class);
        // With no stored registration stage nothing is saved, so the stage stays absent instead of
        // being set to 0.
        if (data != null) {
            data.registrationStage = 0;
            sharedData.saveData(RegistrationStageData.class, data);
        }
    }

    private void dropDatabase() {
        // The toast is shown after drop returns, with no check of its outcome.
        database.drop();
        Toast.makeText(this, "Database dropped", Toast.LENGTH_SHORT).show();
    }
}
