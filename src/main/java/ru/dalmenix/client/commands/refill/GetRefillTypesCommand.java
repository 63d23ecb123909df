/*
 * Asks /payments/payments which refill methods are enabled, collects the enabled ones as
 * RefillType values and saves them to RefillTypeRepository. getRefillTypes then exposes the same
 * set.
 */
package ru.dalmenix.client.commands.refill;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.repositories.RefillTypeRepository;
import ru.dalmenix.search2.data.enums.RefillType;

public class GetRefillTypesCommand implements TaborCommand
{
    private final RefillTypeRepository refillTypeRepository =
            ServiceLocator.getService(RefillTypeRepository.class);
    /**
     * Kept in a field across calls, so parsing a second response can add types but never removes
     * them.
     */
    private final HashSet<RefillType> refillTypes = new HashSet<>();

    @Override
    public TaborHttpRequest makeRequest()
    {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/payments/payments");
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response)
    {
        // Maps each RefillType to its boolean key in the response. Types missing from this map can
        // never be reported as available.
        final HashMap<RefillType, String> parameters = new HashMap<>();
        parameters.put(RefillType.Phone, "commerce");
        parameters.put(RefillType.Sms, "sms");
        parameters.put(RefillType.WebMoney, "wm");
        parameters.put(RefillType.QiwiWallet, "qiwi");
        parameters.put(RefillType.YandexMoney, "yd");
        parameters.put(RefillType.Bank, "card");

        SafeJsonObject jsonObject = new SafeJsonObject(response.getBody());
        for (Map.Entry<RefillType, String> param: parameters.entrySet()) {
            // A key read as true adds its type. For example, "sms" true and "wm" false add only
            // Sms from that pair.
            if (jsonObject.getBoolean(param.getValue()))
                refillTypes.add(param.getKey());
        }

        // The repository receives the whole accumulated set, including types added by any earlier
        // parse.
        refillTypeRepository.insertTypes(refillTypes);
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it alter the command's
     * set.
     */
    public Collection<RefillType> getRefillTypes()
    {
        return refillTypes;
    }
}
