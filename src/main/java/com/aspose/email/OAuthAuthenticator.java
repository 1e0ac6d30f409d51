package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.NetworkCredential;

class OAuthAuthenticator extends AuthenticationMethod {
	@Override
	public boolean supportsCredential(NetworkCredential credential) {
		return TypeCast.isInstance(credential, OAuthNetworkCredential.class);
	}

	private String computeSignature(String userName, String authToken) {
		String authData = StringHelper.concat(new String[] { "user=", userName, "\u0001auth=Bearer ", authToken, "\u0001\u0001" });
		return Booleans.encodeBase64(TextEncoding.getUtf8().getBytes(authData));
	}

	private String signWithTokenProvider(String userName, ITokenProvider tokenProvider) {
		return computeSignature(userName, tokenProvider.getAccessToken(true).getToken());
	}

	@Override
	public ImapCommandResult createAuthentication(String challenge, NetworkCredential credential, Object tag) {
		OAuthNetworkCredential oauthCredential = TypeCast.tryCast(credential, OAuthNetworkCredential.class);
		if (oauthCredential == null) {
			return null;
		}

		String authSignature = !StringHelper.isNullOrEmpty(oauthCredential.getAccessToken())
				? computeSignature(oauthCredential.getUserName(), oauthCredential.getAccessToken())
				: signWithTokenProvider(oauthCredential.getUserName(), oauthCredential.getTokenProvider());

		String empty = computeSignature(oauthCredential.getUserName(), Formatter.emptyText);
		return new ImapCommandResult(authSignature, true, empty);
	}

	@Override
	public ImapFlag getAuthenticationType() {
		return ImapFlag.FLAG_2A;
	}
}
