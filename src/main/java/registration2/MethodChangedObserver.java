/*
 * Observer on the registration method. Each new value, whichever method it is, makes the code
 * fragment refresh its hint, and the value itself is not used.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.enums.RegMethod;

public final class MethodChangedObserver implements Observer {
    public final RegistrationCodeFragment2 fragment;

    public MethodChangedObserver(RegistrationCodeFragment2 registrationCodeFragment2) {
        this.fragment = registrationCodeFragment2;
    }

    @Override
    public final void onChanged(Object object) {
        RegMethod method = (RegMethod) object;
        this.fragment.updateHint();
    }
}
