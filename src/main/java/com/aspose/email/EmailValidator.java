/*
 * Validates an email address in up to three stages: syntax by building a MailAddress, domain by
 * looking up mail exchange servers through DnsResolver, and mail server by a raw SMTP exchange on
 * ports 25 and 587. Before each stage an event is raised, and its handler can set Skip to supply
 * its own result (and, for the domain stage, its own server list). validate runs the stages in
 * order and stops at the first nonzero return code or where the policy ends. Results leave through
 * one-element arrays used as out parameters. beginValidate and endValidate run the same validate
 * call through an asynchronous delegate.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.internal.delegates.DelegateHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.runtime.AsyncResult;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Provides the possibility to validate the email.
 */
public final class EmailValidator {
    /**
     * When non-null and non-empty, validateDomain resolves through these servers with
     * lookupWithFallback. Otherwise it falls back to system DNS resolution.
     */
    private String[] dnsServers;

    /**
     * Sets custom DNS servers. Default value is null.
     */



    public final String[] getDnsServers() {
        return dnsServers;
    }


    public final void setDnsServers(String[] value) {
        dnsServers = value;
    }

    /**
     * Passed to both DNS lookups. In probeMailServers it is applied as the socket receive timeout
     * only when positive, so the default 0 sets no receive timeout.
     */
    private int timeout;

    /**
     * Sets the timeout.
     */



    public final int getTimeout() {
        return timeout;
    }


    public final void setTimeout(int value) {
        timeout = value;
    }

    private final DnsResolver dnsResolver;
    /**
     * Filled lazily with the local host name on the first probe that connects, then reused by
     * later probes on this instance.
     */
    private String senderAddress;
    /**
     * The anonymous subclass's initializer assigns syntaxValidatingHandler while the event object
     * is built. The field declaration after it has no initializer, so it does not clear that
     * value. The other two events work the same way.
     */
    public final Event<SyntaxValidatingEventHandler> SyntaxValidating = new Event<SyntaxValidatingEventHandler>() {
        {
            syntaxValidatingHandler = new SyntaxHandlerForwarder(this);
        }
    };SyntaxValidatingEventHandler syntaxValidatingHandler;
    public final Event<DomainValidatingEventHandler> DomainValidating = new Event<DomainValidatingEventHandler>() {
        {
            domainValidatingHandler = new DomainHandlerForwarder(this);
        }
    };DomainValidatingEventHandler domainValidatingHandler;
    public final Event<MailServerValidatingEventHandler> MailServerValidating = new Event<MailServerValidatingEventHandler>() {
        {
            mailServerValidatingHandler = new MailServerHandlerForwarder(this);
        }
    };MailServerValidatingEventHandler mailServerValidatingHandler;

    /**
     * Initializes a new instance of the EmailValidator class.
     */
    public EmailValidator() {
        dnsResolver = new DnsResolver();
    }

    /**
     * Raises the SyntaxValidating event.
     */

    private void raiseSyntaxValidating(SyntaxValidatingEventArgs[] e) {
        // The handler receives e[0] itself, so any Skip or Result it sets is visible to the caller
        // when it reads the array back.
        if (syntaxValidatingHandler != null) {
            syntaxValidatingHandler.invoke(this, e[0]);
        }
    }

    /**
     * Raises the DomainValidating event.
     */

    private void raiseDomainValidating(DomainValidatingEventArgs[] e) {
        if (domainValidatingHandler != null) {
            domainValidatingHandler.invoke(this, e[0]);
        }
    }

    /**
     * Raises the MailServerValidating event.
     */

    private void raiseMailServerValidating(MailServerValidatingEventArgs[] e) {
        if (mailServerValidatingHandler != null) {
            mailServerValidatingHandler.invoke(this, e[0]);
        }
    }

    /**
     * Returns the names of the mail servers for the defined domain using user-defined DNS Servers list and the given timeout.
     */

    private String[] resolveMailServersWithDns(String[] dnsServers, String domain, int timeout) {
        return this.dnsResolver.lookupWithFallback(dnsServers, domain, timeout);
    }

    /**
     * Returns the names of the mail servers for the defined domain using the system dns servers and the given timeout.
     */

    private String[] resolveMailServers(String domain, int timeout) {
        return this.dnsResolver.resolveRecord(domain, timeout);
    }

    /**
     * Returns value indicating whether reply of SMTP server is syntax valid.
     */

    private static boolean isSyntaxValid(String smtpResponse) {
        return Regex.isMatch(smtpResponse, ByteStrings.decode(new byte[]{}));
    }

    /**
     * Returns the IP addresses of the given mail server.
     */

    private IPAddress[] parseMailAddress(String mailServer) {
        // A literal IP address parses directly into a one-element array. Any other text throws
        // FormatException and is resolved by a DNS host lookup, which may return several
        // addresses.
        try {
            return new IPAddress[]{IPAddress.parse(mailServer)};
        }
        catch (FormatException e) {
            return Dns.getHostEntry(mailServer).getAddressList();
        }
    }

    /**
     * SMTP protocol based SMTP checking of mail server.
     */

    private boolean probeMailServers(String emailAddress, String[] mailServers, RuntimeException[] exception) {
        // Servers are tried in list order, and each is tried on port 25 and then 587. For two
        // servers that gives up to four attempts: s1:25, s1:587, s2:25, s2:587. A RuntimeException
        // moves on to the next attempt. A reply that fails a check returns false at once, without
        // further attempts.
        exception[0] = null;
        // The 1024-byte buffer is shared by every receive. Each reply is decoded only from index 0
        // up to the count of bytes returned.
        byte[] result = new byte[1024];

        //test only for SMTP port (25)
        //and submission port (587)
        int[] ports = new int[]{25, 587};

        for (String mailServer : mailServers) {
            for (int port : ports) {
                // The arguments select address family, stream socket and TCP, as the inline
                // comments note.
                Socket send = new Socket(2  /*InterNetwork*/
                        , 1  /*Stream*/
                        , 6  /*TCP*/
                );

                try {
                    if (this.timeout != 0 && this.timeout > 0) {
                        send.setSocketOption(65535 /*SOL_SOCKET*/
                                , 4102 /*SO_RCVTIMEO*/
                                , this.timeout);
                    }

                    IPAddress[] addresses = this.parseMailAddress(mailServer);
                    // Only the first address returned for the server is connected to.
                    send.connect(new IPEndPoint(addresses[0], port));

                    if (this.senderAddress == null) {
                        this.senderAddress = Dns.getHostName();
                    }

                    int numBytes;
                    String response;

                    //test header
                    numBytes = send.receive(result);

                    response = TextEncoding.getEncoding().getString(result, 0, numBytes);

                    if (!isSyntaxValid(response)) {
                        return false;
                    }

                    // Besides matching the reply pattern, the greeting must start with a fixed
                    // prefix, or the probe fails.
                    if (!StringHelper.startsWith(response, ByteStrings.decode(new byte[]{}))) {
                        return false;
                    }

                    // The first command formats senderAddress into its template, and its reply
                    // must match the pattern.
                    send.send(TextEncoding.getEncoding().getBytes(StringHelper.format(ByteStrings.decode(new byte[]{})
                            , new Object[]{senderAddress})));

                    numBytes = send.receive(result);

                    //test reply
                    if (!isSyntaxValid(TextEncoding.getEncoding().getString(result, 0, numBytes))) {
                        return false;
                    }

                    // The second command takes no arguments.
                    send.send(TextEncoding.getEncoding().getBytes(StringHelper.format(ByteStrings.decode(new byte[]{})
                            , new Object[0])));

                    numBytes = send.receive(result);

                    //test reply
                    if (!isSyntaxValid(TextEncoding.getEncoding().getString(result, 0, numBytes))) {
                        return false;
                    }

                    // The third command carries the address under validation, so its reply is the
                    // one that decides whether the mailbox is accepted.
                    send.send(TextEncoding.getEncoding().getBytes(StringHelper.format(ByteStrings.decode(new byte[]{})
                            , new Object[]{emailAddress})));

                    numBytes = send.receive(result);

                    //test reply
                    if (!isSyntaxValid(TextEncoding.getEncoding().getString(result, 0, numBytes))) {
                        return false;
                    }

                    // The closing command is sent without reading a reply, and true is returned
                    // right after it.
                    send.send(TextEncoding.getEncoding().getBytes(ByteStrings.decode(new byte[]{})));

                    exception[0] = null;

                    return true;
                }
                catch (RuntimeException ex) {
                    // Only the latest failure is kept. After all attempts fail, the method returns
                    // false and exception[0] holds the last exception.
                    exception[0] = ex;
                }
                finally {
                    // Runs on every path, including the early returns, so each socket is closed
                    // before the next attempt or the return.
                    send.close();
                    send = null;
                }
            }
        }

        return false;
    }

    /**
     * MailAddress throws FormatException on bad syntax, giving code -1 with address[0] left null.
     * The event is raised only after parsing succeeds.
     */
    private ValidationResult validateSyntax(String emailAddress, MailAddress[] address) {
        address[0] = null;
        //validate syntax
        try {
            SyntaxValidatingEventArgs e = new SyntaxValidatingEventArgs(emailAddress);
            address[0] = new MailAddress(emailAddress);

            SyntaxValidatingEventArgs[] tempOut_e = new SyntaxValidatingEventArgs[1];
            tempOut_e[0] = e;
            raiseSyntaxValidating(tempOut_e);
            e = tempOut_e[0];

            if (e.getSkip()) {
                return e.getResult();
            }
            else {
                return new ValidationResult(0);
            }
        }

        catch (FormatException ex) {
            return new ValidationResult(-1);
        }


    }

    /**
     * A handler that sets Skip supplies both the result and the mail exchange servers. Otherwise
     * the host part of the parsed address is looked up. A null or empty server list, or any
     * RuntimeException from the lookup, gives code -2.
     */
    private ValidationResult validateDomain(String emailAddress, MailAddress address, String[][] mailServers) {
        mailServers[0] = null;
        //dns checking
        try {
            DomainValidatingEventArgs e = new DomainValidatingEventArgs(emailAddress, address);

            DomainValidatingEventArgs[] tempOut_e = new DomainValidatingEventArgs[1];
            tempOut_e[0] = e;
            raiseDomainValidating(tempOut_e);
            e = tempOut_e[0];

            if (e.getSkip()) {
                mailServers[0] = e.getMailExchangeServers();
                return e.getResult();
            }

            //try first user-defined DNS servers
            if (this.dnsServers != null && this.dnsServers.length > 0) {
                mailServers[0] = this.resolveMailServersWithDns(this.dnsServers, address.getHost(), this.timeout);
            }
            else {
                mailServers[0] = this.resolveMailServers(address.getHost(), this.timeout);
            }

            if (mailServers[0] == null || mailServers[0].length <= 0) {
                return new ValidationResult(-2, new com.aspose.email.AsposeException(ByteStrings.decode(new byte[]{})));
            }
            else {
                return new ValidationResult(0);
            }
        }
        catch (RuntimeException ex) {
            return new ValidationResult(-2, ex);
        }


    }

    /**
     * Every failure here gives code -3. This covers a failed probe, an empty or null server list
     * (possible when a domain handler skipped with no servers), and any RuntimeException raised by
     * the handler or the probe.
     */
    private ValidationResult validateMailServer(String emailAddress, MailAddress address, String[] mailServers) {
        //mail server checking
        try {
            MailServerValidatingEventArgs e = new MailServerValidatingEventArgs(emailAddress, address, mailServers);

            MailServerValidatingEventArgs[] tempOut_e = new MailServerValidatingEventArgs[1];
            tempOut_e[0] = e;
            raiseMailServerValidating(tempOut_e);
            e = tempOut_e[0];

            if (e.getSkip()) {
                return e.getResult();
            }
            else if (mailServers != null && mailServers.length > 0) {
                //
                // Probe all mail servers to find any SMTP server
                // for mail exchange, which would say
                // that provided email address is a valid one (or
                // in another case would state otherwise).
                //
                boolean valid = true;
                RuntimeException[] tempOut_exception = new RuntimeException[1];
                if (!this.probeMailServers(emailAddress, mailServers, tempOut_exception)) {
                    valid = false;
                }

                // This is null when the probe failed on a reply check, and holds the last socket
                // or lookup exception when every attempt threw.
                RuntimeException exception = tempOut_exception[0];

                if (!valid) {
                    return new ValidationResult(-3, exception);
                }

                return new ValidationResult(0);
            }
            else {
                return new ValidationResult(-3, new com.aspose.email.AsposeException(ByteStrings.decode(new byte[]{})));
            }

        }
        catch (RuntimeException ex) {
            return new ValidationResult(-3, ex);
        }


    }

    /**
     * Validates the email address with the requested validation type. Returns the validation result.
     */


    public final void validate(String mailAddress, int policy, ValidationResult[] result) {
        //syntax validation
        MailAddress[] tempOut_address = new MailAddress[1];
        // result[0] always holds the result of the last stage that ran.
        result[0] = this.validateSyntax(mailAddress, tempOut_address);
        MailAddress address = tempOut_address[0];

        // With policy 0, the call returns after syntax whatever the syntax result was.
        if (0 == policy) {
            return;
        }

        if (result[0].getReturnCode() != 0) {
            return;
        }

        //dns checking
        String[][] tempOut_mailServers = new String[1][];
        result[0] = this.validateDomain(mailAddress, address, tempOut_mailServers);
        String[] mailServers = tempOut_mailServers[0];

        if (result[0].getReturnCode() != 0) {
            return;
        }

        // With policy 1, the call stops after the domain stage. Any other policy value goes on to
        // probe the mail servers.
        if (1 == policy) {
            return;
        }

        //mail server checking
        result[0] = this.validateMailServer(mailAddress, address, mailServers);
    }

    /**
     * Validates the specified email address, returns the validation result.
     */


    public final void validate(String mailAddress, ValidationResult[] result) {
        // Uses policy 1, so syntax and domain are checked but no SMTP connection is opened.
        this.validate(mailAddress, 1, result);
    }

    /**
     * Runs invokeValidation through DelegateHelper.beginInvoke. After the run, pushOutRefParams
     * stores the result array so that endInvokeValidation can return its element to the caller.
     */
    private static abstract class ValidationDelegate extends MulticastDelegate {
        public abstract void invokeValidation(String emailAddress, int policy, ValidationResult[] validationResult);

        public final IAsyncResult beginInvokeValidation(String emailAddress, int policy, ValidationResult[] validationResult, AsyncCallback asyncCallback, Object stateObject) {
            return DelegateHelper.beginInvoke(new AsyncInvoker(this, asyncCallback, stateObject) {

                @Override
                public void invoke() {
                    ValidationDelegate.this.invokeValidation(emailAddress, policy, validationResult);
                    ValidationDelegate.this.pushOutRefParams(new Object[]{validationResult});
                }
            });
        }

        public final void endInvokeValidation(ValidationResult[] validationResult, IAsyncResult asyncResult) {
            DelegateHelper.endInvoke(this, asyncResult);
            // Copies the first element of the stored result array into the caller's array. This is
            // reached only after endInvoke has returned for this asyncResult.
            validationResult[0] = ((ValidationResult[]) peekOutRefParam(0))[0];
        }
    }

    public final IAsyncResult beginValidate(String mailAddress, int policy, ValidationResult[] result, AsyncCallback asyncCallback, Object stateObject) {
        return new ValidationDelegate() {

            @Override
            public void invokeValidation(String mailAddress, int policy, ValidationResult[] result) {
                EmailValidator.this.validate(mailAddress, policy, result);
            }
        }.beginInvokeValidation(mailAddress, policy, result, asyncCallback, stateObject);
    }

    /**
     * asyncResult must be the object returned by beginValidate. It is cast to AsyncResult so that
     * its delegate can be recovered and finish the call.
     */
    public final void endValidate(ValidationResult[] validationResult, IAsyncResult asyncResult) {
        ((ValidationDelegate) ((AsyncResult) asyncResult).getAsyncDelegate()).endInvokeValidation(validationResult, asyncResult);
    }
}
