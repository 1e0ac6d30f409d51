package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Contains status codes which are sent from a Simple Mail Transfer Protocol (SMTP) server in response to a client request.</p>
*/
public final class SmtpStatusCode extends Enum
{   static
    {
        register(new SimpleEnum(SmtpStatusCode.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.NotDefined);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.GeneralFailure);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.SystemStatus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.HelpMessage);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.ServiceReady);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.ServiceClosingTransmissionChannel);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.AuthenticationSucceeded);
                addConstant("", SmtpStatusCode.Ok);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.UserNotLocalWillForward);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.CannotVerifyUserWillAttemptDelivery);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.Base64Response);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.StartMailInput);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.ServiceNotAvailable);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.PasswordTransitionNeeded);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.MailboxBusy);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.LocalErrorInProcessing);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.InsufficientStorage);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.ClientNotPermitted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.CommandUnrecognized);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.SyntaxError);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.CommandNotImplemented);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.CommandNotPermitted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.UnrecognizedAuthenticationType);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.AuthenticationRequired);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.AuthenticationMechanismIsToWeak);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.CredentialsInvalid);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.EncryptionRequiredRequestedMechanism);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.MailboxUnavailable);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.UserNotLocalTryAlternatePath);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.ExceededStorageAllocation);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.MailboxNameNotAllowed);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpStatusCode.TransactionFailed);
            }
        });
    }

    private SmtpStatusCode()
    {
    }
	/** 
	 Status code '0' that is not defined by the SMTP protocol.
	*/
	
	public static final int NotDefined = 0;

	/** 
	 Status code '-1' that is not defined by the SMTP protocol.
	*/
	
	public static final int GeneralFailure = -1;

	/** 
	 System status, or system help reply.
	*/
	
	public static final int SystemStatus = 211;

	/** 
	 Help message.
	*/
	
	public static final int HelpMessage = 214;

	/** 
	 The server is ready.
	*/
	
	public static final int ServiceReady = 220;

	/** 
	 The server is closing the connection.
	*/
	
	public static final int ServiceClosingTransmissionChannel = 221;

	/** 
	 The authentication was sucessful.
	*/
	
	public static final int AuthenticationSucceeded = 235;

	/** 
	 The server is ready for new commands.
	*/
	
	public static final int Ok = 250;

	/** 
	 User not local, will forward.
	*/
	
	public static final int UserNotLocalWillForward = 251;

	/** 
	 Cannot verify user, but will accept message and attempt delivery.
	*/
	
	public static final int CannotVerifyUserWillAttemptDelivery = 252;

	/** 
	 Base 64 encoded string send as response.
	*/
	
	public static final int Base64Response = 334;

	/** 
	 Start mail input.
	*/
	
	public static final int StartMailInput = 354;

	/** 
	 Service not available.
	*/
	
	public static final int ServiceNotAvailable = 421;

	/** 
	 Password needs to be changed.
	*/
	
	public static final int PasswordTransitionNeeded = 432;

	/** 
	 The mailbox is busy.
	*/
	
	public static final int MailboxBusy = 450;

	/** 
	 Local error in processing.
	*/
	
	public static final int LocalErrorInProcessing = 451;

	/** 
	 Insufficient space.
	*/
	
	public static final int InsufficientStorage = 452;

	/** 
	 Client not permitted to access the SMTP server.
	*/
	
	public static final int ClientNotPermitted = 454;

	/** 
	 The server did not recognize the command received.
	*/
	
	public static final int CommandUnrecognized = 500;

	/** 
	 A syntax error was detected.
	*/
	
	public static final int SyntaxError = 501;

	/** 
	 The command is not implemented.
	*/
	
	public static final int CommandNotImplemented = 502;

	/** 
	 The command sequence was out of order.
	*/
	
	public static final int CommandNotPermitted = 503;

	/** 
	 The type of authentication is not recognized by the server.
	*/
	
	public static final int UnrecognizedAuthenticationType = 504;

	/** 
	 Authentication is required
	*/
	
	public static final int AuthenticationRequired = 530;

	/** 
	 The security mechanism used by the server is too weak (a mechanism such as DIGEST-MD5 or PLAIN may be too weak)
	*/
	
	public static final int AuthenticationMechanismIsToWeak = 534;

	/** 
	 The credentials are invalid.
	*/
	
	public static final int CredentialsInvalid = 535;

	/** 
	 <p>Encryption is required to use the selected mechanism.</p>
	*/
	
	
	public static final int EncryptionRequiredRequestedMechanism = 538;

	/** 
	 Mailbox is not found, not authorized to access the mail service or is rejected for policy reasons.
	*/
	
	public static final int MailboxUnavailable = 550;

	/** 
	 User is not local.
	*/
	
	public static final int UserNotLocalTryAlternatePath = 551;

	/** 
	 Mailbox space was exceeded, and the specified mailbox does not have sufficient storage space to receive the message.
	*/
	
	public static final int ExceededStorageAllocation = 552;

	/** 
	 The mailbox name that is not syntactically correct.
	*/
	
	public static final int MailboxNameNotAllowed = 553;

	/** 
	 The transaction failed.
	*/
	
	public static final int TransactionFailed = 554;
	
}
