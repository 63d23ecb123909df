/*
 * Declares one operation that turns a ScreenRequest into a ScreenModel.
 */
package converter;

import request.ScreenRequest;

public interface Converter {
    ScreenModel convert(ScreenRequest request);
}
