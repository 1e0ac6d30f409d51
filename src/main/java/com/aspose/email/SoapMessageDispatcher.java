/*
 * A service client that sends SOAP messages through a transport it creates on first use, and
 * exposes the operations and settings of ExchangeWebServiceBase under the names its callers use.
 * sendMessage overrides the base's method and passes each SOAPMessage to the transport, whose
 * class is picked once, at creation, from the static useLegacyTransport flag. Most operation
 * methods forward their request to the base's matching invoke method. archiveItem and
 * getSearchableMailboxes instead go through the generic invokeService with the expected response
 * class. dispose releases the transport only if one was created.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageDispatcher extends ExchangeWebServiceBase implements IDisposable
{

    /**
     * Static, so it applies to every dispatcher, but only when that dispatcher first builds its
     * transport; a dispatcher that already has one keeps it after the flag changes.
     */
    static boolean useLegacyTransport = false;

    /**
     * Null until the first send. It has package access, so same-package code can set it directly,
     * and getTransport will then use that object instead of building one.
     */
    SoapTransport transport;

    // created on first use
    private SoapTransport getTransport()
    {
        if (transport == null)
        {
            // The flag is read here only, at creation time; both transport types receive this
            // dispatcher as their constructor argument.
            transport = useLegacyTransport ? new SoapTransportRetrying(this) : new SoapTransportDefault(this);
        }

        return transport;
    }

    @Override
    SOAPMessage sendMessage(SOAPMessage msg) throws SOAPException, IOException
    {
        // SOAPException and IOException from the transport pass straight through to the caller;
        // nothing is caught or retried in this method.
        return getTransport().send(msg);
    }

    // Moves items to the archive mailbox.
    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType archiveItem(
            com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType request)
    {
        // invokeService takes the expected response class, and the cast relies on it returning an
        // object of that class; any other type fails here with ClassCastException.
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType) invokeService(request,
                com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType.class);
    }

    // Gets the mailboxes that can be searched.
    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType getSearchableMailboxes(
            com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType request)
    {
        // Same generic invokeService pattern as archiveItem.
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType) invokeService(request,
                com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType.class);
    }


    // the binding's settings under the names the clients use

    com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo getServerVersion()
    {
        // Read straight from the base on every call; nothing is cached here.
        return getServerVersionInfo();
    }

    // holds the cookie container the transport sends and keeps the server's cookies in
    ObjectHolder getCookieHolder()
    {
        // getCookieHolder and setCookieHolder are a second name for the base's request settings,
        // so a holder set through either pair is what both getters return.
        return getRequestSettings();
    }

    void setCookieHolder(ObjectHolder value)
    {
        setRequestSettings(value);
    }

    void setMailboxUri(String value)
    {
        // setMailboxUri and setMailboxUrl both write the base's endpoint, one from a string and
        // one from a java.net.URL; this class offers no getter for it.
        setEndpoint(value);
    }

    void setMailboxUrl(java.net.URL value)
    {
        setEndpointUrl(value);
    }

    void setRequestVersion(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion value)
    {
        // Passed unchanged to setRequestServerVersion.
        setRequestServerVersion(value);
    }

    // the operations of the web service under the names the clients call

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType updateItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType request)
    {
        // From here on, each operation passes its request unchanged to the base's invoke method
        // for the same operation and returns that response as is. No method in this group adds
        // checks, retries or error handling, so a failure surfaces however the base reports it.
        return invokeUpdateItem(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType getItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType request)
    {
        return invokeGetItem(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType applyConversationAction(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType request)
    {
        return invokeApplyConversationAction(request);
    }

    /**
     * One of the operations whose request class ends in RequestType instead of Type; the same
     * holds for getMessageTrackingReport, getInboxRules and findMessageTrackingReport.
     */
    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType updateInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType request)
    {
        return invokeUpdateInboxRules(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType createItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType request)
    {
        return invokeCreateItem(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType createAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType request)
    {
        return invokeCreateAttachment(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType getFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType request)
    {
        return invokeGetFolder(request);
    }

    /**
     * Returns a ResponseMessageType rather than a ResponseType. So do playOnPhone,
     * getServiceConfiguration, getPhoneCallInformation, getMessageTrackingReport, getMailTips,
     * findMessageTrackingReport, findConversation and disconnectPhoneCall.
     */
    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType findPeople(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType request)
    {
        return invokeFindPeople(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType uploadItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType request)
    {
        return invokeUploadItems(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType updateUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType request)
    {
        return invokeUpdateUserConfiguration(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType playOnPhone(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType request)
    {
        return invokePlayOnPhone(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType markAsJunk(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType request)
    {
        return invokeMarkAsJunk(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType markAllItemsAsRead(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType request)
    {
        return invokeMarkAllItemsAsRead(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType getUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType request)
    {
        return invokeGetUserConfiguration(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType getServiceConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType request)
    {
        return invokeGetServiceConfiguration(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType getServerTimeZones(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType request)
    {
        return invokeGetServerTimeZones(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType getPhoneCallInformation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType request)
    {
        return invokeGetPhoneCallInformation(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType getMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType request)
    {
        return invokeGetMessageTrackingReport(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType getMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType request)
    {
        return invokeGetMailTips(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType getInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType request)
    {
        return invokeGetInboxRules(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType getConversationItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType request)
    {
        return invokeGetConversationItems(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType findMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType request)
    {
        return invokeFindMessageTrackingReport(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType findItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType request)
    {
        return invokeFindItem(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType findConversation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType request)
    {
        return invokeFindConversation(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType exportItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType request)
    {
        return invokeExportItems(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType expandDL(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType request)
    {
        return invokeExpandDL(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType emptyFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType request)
    {
        return invokeEmptyFolder(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType disconnectPhoneCall(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType request)
    {
        return invokeDisconnectPhoneCall(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType deleteUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType request)
    {
        return invokeDeleteUserConfiguration(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType deleteItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType request)
    {
        return invokeDeleteItem(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType deleteAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType request)
    {
        return invokeDeleteAttachment(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType createUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType request)
    {
        return invokeCreateUserConfiguration(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType createFolderPath(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType request)
    {
        return invokeCreateFolderPath(request);
    }

    com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType createFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType request)
    {
        return invokeCreateFolder(request);
    }

    @Override
    public void dispose()
    {
        // The transport exists only after a first send, so a dispatcher that never sent anything
        // has nothing to release; dispose does nothing else in this class.
        if (transport != null)
        {
            transport.release();
        }
    }
}
