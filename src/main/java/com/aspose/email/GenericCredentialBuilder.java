package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 
 Provides a generic credential builder.
 
*/
class GenericCredentialBuilder extends CredentialProvider {
	/** 
	 Credential cache, also used as the lock while building credentials.
	*/
	private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();

	/** 
	 Builds the encoded credentials together with a variant that carries the masked text instead of the password.
	 
	 @param username Not used.
	 @param credential The network credential.
	 @param uid Not used.
	 @return The encoded credentials.
	*/
	@Override
	public ImapCommandResult buildCredentials(String username, NetworkCredential credential, Object uid) {
		ImapCommandResult result = null;
		synchronized (credentialCache) {
			String user;
			user = credential.getUserName();
			String domain = credential.getDomain();
			if (!StringHelper.isNullOrEmpty(domain)) {
				user = StringHelper.concat(new String[] { domain, "\\", user });
			}

			String str = Booleans.toBase64String(
					TextEncoding.getDefaultEncoding().getBytes(StringHelper.concat(new String[] { "\0", user, "\0", credential.getPassword() })));
			String base64C = Booleans
					.toBase64String(TextEncoding.getDefaultEncoding().getBytes(StringHelper.concat(new String[] { "", user, "", Formatter.maskedText })));
			result = new ImapCommandResult(str, true, base64C);
		}

		return result;
	}

	/** 
	 Get the type of the provider.
	 
	 @return The type.
	*/
	@Override
	public ImapFlag getType() {
		return ImapFlag.FLAG_8;
	}

	/** 
	 Return whether this provider is enabled.
	 
	 @return Enabled status.
	*/
	@Override
	public boolean isEnabled() {
		return true;
	}
}
