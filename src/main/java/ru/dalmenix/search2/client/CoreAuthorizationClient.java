/*
 * Attaches credentials to outgoing HTTP requests and renews them. signRequest adds either the user
 * token or the unauthorized token, plus app id, public key, app version and a Basic authorization
 * header. refreshToken uses a POST login with the stored login and password when no next token is
 * stored, and otherwise a signed PUT that exchanges the next token; both save a successful
 * response through storeToken. refreshUnauthorizedToken gets a token signed over the user agent
 * and a device identifier. State lives in SharedDataService under UserData, CredentialsData,
 * UnauthorizedCredentialsData and RegistrationStageData.
 */
package ru.dalmenix.search2.client;

import android.util.Base64;

import http.TaborHttpRequestFactory;

import androidx.core.util.Pair;

import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.client.api.TaborHttpClient;
import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TokenCommand;
import ru.dalmenix.search2.data.CredentialsData;
import ru.dalmenix.search2.data.RegistrationStageData;
import ru.dalmenix.search2.data.UnauthorizedCredentialsData;
import ru.dalmenix.search2.data.UserData;
import ru.dalmenix.search2.utils.Tk;
import ru.dalmenix.search2.utils.utils.DeviceInfo;
import ru.dalmenix.search2.utils.utils.SharedDataService;
import org.quanotro.utils.safejson.SafeJsonObject;

public class CoreAuthorizationClient {
	/**
	 * Error code that marks an authorization failure in TaborError checks.
	 */
	private static final int AUTH_ERROR = 1;

	private final SharedDataService sharedDataService;
	private final TaborHttpClient taborHttpClient;
	private final DeviceInfo deviceInfo;

	private final String appId;
	private final String publicKey;
	private final String appVersion;

	private static final String HttpUser = "YOUR_HTTP_USER";
	private static final String HttpPassword = "YOUR_HTTP_PASSWORD";
	/**
	 * Base64 flag 0 (DEFAULT) appends a line break, which trim removes so the value fits in a
	 * header.
	 */
	private static final String authorization = Base64.encodeToString((HttpUser + ":" + HttpPassword).getBytes(), 0).trim();

	public CoreAuthorizationClient(String appId, String publicKey, TaborHttpClient taborHttpClient, SharedDataService sharedDataService, DeviceInfo deviceInfo, String appVersion) {
		this.taborHttpClient = taborHttpClient;
		this.sharedDataService = sharedDataService;
		this.deviceInfo = deviceInfo;

		this.appId = appId;
		this.publicKey = publicKey;
		this.appVersion = appVersion;
	}

	/**
	 * Returns the value of the first parameter named token or unauthorized_token, in the request's
	 * parameter order, or null when neither is present.
	 */
	public String getUsedToken(TaborHttpRequest request) {
		for (Pair<String, String> queryParameter : request.getQueryParameters()) {
			if (queryParameter.first.equals("token")) {
				return queryParameter.second;
			} else if (queryParameter.first.equals("unauthorized_token")) {
				return queryParameter.second;
			}
		}
		return null;
	}

	/**
	 * Checks only for the AUTH_ERROR code, unlike the hasErrors checks in the refresh callbacks.
	 */
	public boolean hasAuthorizationError(TaborHttpResponse response) {
		return TaborError.hasError(response, AUTH_ERROR);
	}

	/**
	 * Only checks that the JSON body has a token key, not its value.
	 */
	public boolean hasToken(TaborHttpResponse response) {
		SafeJsonObject jsonObject = new SafeJsonObject(response.getBody());
		return jsonObject.hasName("token");
	}

	public boolean hasTokenQuery(TaborHttpRequest request) {
		return request.hasQuery("token");
	}

	public boolean hasUnauthorizedQuery(TaborHttpRequest request) {
		return request.hasQuery("unauthorized_token");
	}

	/**
	 * Missing credentials fail at once without a network call; a stored next token selects the PUT
	 * renewal, otherwise a fresh POST login is made.
	 */
	public void refreshToken(final AuthorizationCallback authorizationCallback) {
		final UserData userData = sharedDataService.loadData(UserData.class);
		CredentialsData credentialsData = sharedDataService.loadData(CredentialsData.class);
		if (credentialsData == null) {
			authorizationCallback.onFailure();
			return;
		}
		if (credentialsData.nextToken == null) {
			postToken(credentialsData, userData, authorizationCallback);
		} else {
			putToken(credentialsData, userData, authorizationCallback);
		}
	}

	/**
	 * An error response, a cancel and a transport error all report onFailure; only an error-free
	 * response stores the new token.
	 */
	private void postToken(CredentialsData credentials, UserData userData, final AuthorizationCallback authorizationCallback) {
		// userData is dereferenced here, so UserData must be stored whenever CredentialsData is.
		final TokenCommand tokenCommand = new TokenCommand(userData.login, credentials.password);
		final TaborHttpRequest request = tokenCommand.makeRequest();
		request.setHeader("Authorization", "Basic " + authorization);
		taborHttpClient.execute(request, new TaborHttpClient.HttpCallback() {
			@Override
			public void onResponse(TaborHttpClient.AsyncRequest httpRequest, TaborHttpResponse response) {
				if (!TaborError.hasErrors(response)) {
					storeToken(request, response);
					authorizationCallback.onSuccess();
				} else {
					authorizationCallback.onFailure();
				}
			}

			@Override
			public void onCancel(TaborHttpClient.AsyncRequest request) {
				authorizationCallback.onFailure();
			}

			@Override
			public void onError(TaborHttpClient.AsyncRequest request, String error) {
				authorizationCallback.onFailure();
			}
		});
	}

	/**
	 * Unlike postToken, both an error response and a transport error report onExpired; only a
	 * cancel reports onFailure.
	 */
	private void putToken(CredentialsData credentials, UserData userData, final AuthorizationCallback authorizationCallback) {
		final TaborHttpRequest request = new TaborHttpRequest();
		request.setPath("/token/" + userData.userId);
		request.setMethod("PUT");
		request.setHeader("Authorization", "Basic " + authorization);
		request.setQueryParameter("app_id", appId);
		request.setQueryParameter("public_key", publicKey);

		SafeJsonObject content = new SafeJsonObject();
		content.setString("next_token", credentials.nextToken);

		// The signature is computed over a separate JSON object holding the user id and next
		// token, and only the signature string goes into the body beside next_token.
		SafeJsonObject signObject = new SafeJsonObject();
		signObject.setLong("id", userData.userId);
		signObject.setString("next_token", credentials.nextToken);
		content.setString("sign", Tk.signType1(signObject.toString()));
		request.setBody(content.toBytes());

		taborHttpClient.execute(request, new TaborHttpClient.HttpCallback() {
			@Override
			public void onResponse(TaborHttpClient.AsyncRequest httpRequest, TaborHttpResponse response) {
				if (!TaborError.hasErrors(response)) {
					storeToken(request, response);
					authorizationCallback.onSuccess();
				} else {
					authorizationCallback.onExpired();
				}
			}

			@Override
			public void onCancel(TaborHttpClient.AsyncRequest request) {
				authorizationCallback.onFailure();
			}

			@Override
			public void onError(TaborHttpClient.AsyncRequest request, String error) {
				authorizationCallback.onExpired();
			}
		});
	}

	public void refreshUnauthorizedToken(final AuthorizationCallback authorizationCallback) {
		final TaborHttpRequest request = TaborHttpRequestFactory.createRequest("/unauthorized_token", "POST");
		request.setHeader("Authorization", "Basic " + authorization);
		request.setQueryParameter("app_id", appId);
		request.setQueryParameter("public_key", publicKey);

		SafeJsonObject content = new SafeJsonObject();
		content.setString("user_agent", deviceInfo.getUserAgent());
		content.setString("user_imei", deviceInfo.getUniqueStringIdentifier());
		// The same two device values are signed separately with signType3, and the signature
		// travels alongside them.
		SafeJsonObject signObject = new SafeJsonObject();
		signObject.setString("user_agent", deviceInfo.getUserAgent());
		signObject.setString("user_imei", deviceInfo.getUniqueStringIdentifier());
		content.setString("sign", Tk.signType3(signObject.toString()));
		request.setBody(content.toBytes());

		taborHttpClient.execute(request, new TaborHttpClient.HttpCallback() {
			@Override
			public void onResponse(TaborHttpClient.AsyncRequest httpRequest, TaborHttpResponse response) {
				if (!TaborError.hasErrors(response)) {
					final SafeJsonObject content = new SafeJsonObject(response.getBody());
					final String unauthorizedToken = content.getString("unauthorized_token");
					// The new token replaces any stored UnauthorizedCredentialsData; signRequest
					// reads it for requests that do not get the user token.
					getSharedDataService(CoreAuthorizationClient.this).saveData(UnauthorizedCredentialsData.class, new UnauthorizedCredentialsData(unauthorizedToken));
					authorizationCallback.onSuccess();
				} else {
					authorizationCallback.onFailure();
				}
			}

			@Override
			public void onCancel(TaborHttpClient.AsyncRequest request) {
				authorizationCallback.onFailure();
			}

			@Override
			public void onError(TaborHttpClient.AsyncRequest request, String error) {
				authorizationCallback.onFailure();
			}
		});
	}

	/**
	 * After clearing, signRequest adds no unauthorized_token until refreshUnauthorizedToken saves
	 * a new one.
	 */
	public void resetUnauthorizedToken() {
		sharedDataService.clearData(UnauthorizedCredentialsData.class);
	}

	public boolean hasAuthorizationError(TaborError taborError) {
		return taborError.hasError(AUTH_ERROR);
	}

	/**
	 * Rebuilds both stored records: user_id, token and next_token always come from the response
	 * body. Login and password come from the request's user object when the request has one or
	 * nothing is stored yet; otherwise the stored values are kept. For example, a PUT renewal has
	 * no user in its body, so the stored login and password are carried over.
	 */
	public void storeToken(TaborHttpRequest request, TaborHttpResponse response) {
		final SafeJsonObject content = new SafeJsonObject(response.getBody());
		final SafeJsonObject requestJson = new SafeJsonObject(request.getBody());
		final SafeJsonObject userJson = requestJson.getJsonObject("user");
		final boolean hasUser = requestJson.hasName("user");
		final UserData storedUser = sharedDataService.loadData(UserData.class);
		final CredentialsData storedCredentials = sharedDataService.loadData(CredentialsData.class);

		final UserData userData = new UserData();
		userData.userId = content.getLong("user_id");
		userData.login = hasUser || storedUser == null ? userJson.getString("login") : storedUser.login;
		sharedDataService.saveData(UserData.class, userData);

		final CredentialsData credentials = new CredentialsData();
		credentials.password = hasUser || storedCredentials == null ? userJson.getString("password") : storedCredentials.password;
		credentials.token = content.getString("token");
		credentials.nextToken = content.getString("next_token");
		sharedDataService.saveData(CredentialsData.class, credentials);
	}

	public void signRequest(TaborHttpRequest request) {
		RegistrationStageData stageData = sharedDataService.loadData(RegistrationStageData.class);
		CredentialsData credentials = sharedDataService.loadData(CredentialsData.class);
		// The user token is sent only for authorized requests once registration has started; otherwise the unauthorized token is used
		if (((request.needAuthorization() || request.isPriorAuthorizedToken()) && (credentials != null && credentials.token != null))
				&& (stageData != null && stageData.registrationStage != 0)) {
			// A custom token already on the request is left in place in both branches.
			if (!request.isCustomToken()) {
				request.setQueryParameter("token", credentials.token);
			}
		} else {
			// When no unauthorized token is stored, no token parameter is added at all.
			final UnauthorizedCredentialsData unauthorizedCredentials = sharedDataService.loadData(UnauthorizedCredentialsData.class);
			if (unauthorizedCredentials != null) {
				if (!request.isCustomToken()) {
					request.setQueryParameter("unauthorized_token", unauthorizedCredentials.getUnauthorizedToken());
				}
			}
		}

		// These are added to every request, whichever token branch ran.
		request.setHeader("appVersion", appVersion);
		request.setHeader("Authorization", "Basic " + authorization);
		request.setQueryParameter("app_id", appId);
		request.setQueryParameter("public_key", publicKey);
	}

	/**
	 * Only the PUT renewal reports onExpired; the other flows use only onSuccess and onFailure.
	 */
	public interface AuthorizationCallback {
		void onSuccess();

		void onExpired();

		void onFailure();
	}

	/**
	 * Static accessor the anonymous callback in refreshUnauthorizedToken uses to reach the stored
	 * data service.
	 */
	public static SharedDataService getSharedDataService(CoreAuthorizationClient coreAuthorizationClient) {
		return coreAuthorizationClient.sharedDataService;
	}
}
