/*
 * Supplies the AccountManager registered in ServiceLocator, looking it up again on every invoke
 * rather than keeping it.
 */
package app.settings;

import app.account.AccountManager;

import kotlin.jvm.functions.Function0;

import org.quanotro.utils.ServiceLocator;
public final class ServiceProvider implements Function0 {
    @Override
    public final Object invoke() {
        return (AccountManager) ServiceLocator.getService(AccountManager.class);
    }
}
