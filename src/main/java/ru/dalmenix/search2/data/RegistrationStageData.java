/*
 * Mutable holder for the state of a sign-up or login flow: the current stage as an int code, the
 * entered credentials and country, phone-format data and phone-call confirmation details, plus
 * counters and timing. The constructor gives most strings "" and sets the stage to not registered.
 * clearRegistrationAttempt resets only the attempt id and the screen variant.
 */
package ru.dalmenix.search2.data;

import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.data.enums.RegMethod;

/**
 * Stage codes are chained by adding 1 each time, giving 0 through 7 (CONFIRMATION_INFO is 7), so
 * inserting a constant in the middle renumbers every later one.
 */
public class RegistrationStageData {

    /**
     * Не зарегистрирован
     */
    public static final int STAGE_NO_REGISTERED = 0;
    /**
     * Подтверждение номера
     */
    public static final int STAGE_CONFIRMATION_PHONE = 1;
    /**
     * Подтверждение кода
     */
    public static final int STAGE_CONFIRMATION_CODE = STAGE_CONFIRMATION_PHONE + 1;
    /**
     * Зарегистрирован
     */
    public static final int STAGE_REGISTERED = STAGE_CONFIRMATION_CODE + 1;
    /**
     * Превентивная блокировка
     */
    public static final int STAGE_BLOCKED_PREVENT = STAGE_REGISTERED + 1;
    /**
     * Блокировка
     */
    public static final int STAGE_BLOCKED = STAGE_BLOCKED_PREVENT + 1;
    /**
     * Блокировка после уголовного преследования
     */
    public static final int STAGE_BLOCKED_CRIMINAL = STAGE_BLOCKED + 1;
    /**
     * Подтверждение информации
     */
    public static final int STAGE_CONFIRMATION_INFO = STAGE_BLOCKED_CRIMINAL + 1;

    /**
     * Стадия регистрации
     */
    public int registrationStage;
    /**
     * Boxed Long; the constructor sets it to 0L, so it is non-null unless a caller assigns null.
     */
    public Long id;
    public String login;
    public String password;
    public Country country;
    public String name;
    public PhoneFormatData phoneFormat;
    public String countryName;
    public String registrationPhone;
    public String receiveCallRequestId;
    public String receiveCallPhone;
    /**
     * Defaults to 180 by the constructor.
     */
    public int waitTimeoutSec;
    public String loginForAutoFill;
    public RegMethod regMethod;
    /**
     * Left null by the constructor, as are authorizationScreenVariant and, for primitives, the
     * zero and false defaults of the fields below.
     */
    public String registrationAttemptId;
    public String authorizationScreenVariant;
    public int codeInputAttempts;
    public boolean removedProfileState;
    public long codeRequestTime;
    public boolean autoLogin;

    public RegistrationStageData() {
        this.registrationStage = STAGE_NO_REGISTERED;
        this.id = 0L;
        this.login = "";
        this.password = "";
        this.country = Country.Unknown;
        this.name = "";
        this.phoneFormat = new PhoneFormatData();
        this.countryName = "";
        this.registrationPhone = "";
        this.receiveCallRequestId = "";
        this.receiveCallPhone = "";
        this.waitTimeoutSec = 180;
        this.loginForAutoFill = "";
        this.regMethod = RegMethod.Miss;
    }

    /**
     * Nulls the attempt id and the screen variant, putting them back to their constructor state;
     * every other field is kept.
     */
    public void clearRegistrationAttempt() {
        registrationAttemptId = null;
        authorizationScreenVariant = null;
    }
}
