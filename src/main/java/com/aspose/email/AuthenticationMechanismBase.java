/*
 * Base for authentication mechanisms: a subclass supplies only its type, and inherits acceptance
 * of any non-null credential, a non-secure status, an initialize that does nothing, and text taken
 * from the type.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AuthenticationMechanismBase implements AuthenticationMechanism {


    @Override
    public abstract ImapFlag getType();


    @Override
    public boolean canAuthenticate(NetworkCredential credential) {
        return credential != null;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public void initialize(Object rfc2595Settings) {
    }

    @Override
    public String toString() {
        return getType().toString();
    }

}
