/*
 * Registers with JAXB every element name in the messages namespace together with the Java class
 * its content binds to, and builds matching JAXBElement wrappers. Each create method pairs a
 * QName, made from NAMESPACE and a fixed local name, with a declared class. Marshalling the result
 * writes that element around the value's fields, and unmarshalling that name yields a JAXBElement
 * of that class. Request and response roots are global. The ResponseMessage entries and
 * ConfigurationName carry a scope, so they match only inside ArrayOfResponseMessagesType or
 * ArrayOfServiceConfigurationType. The class has no mutable fields, so callers can share the
 * getInstance object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final String NAMESPACE = "http://schemas.microsoft.com/exchange/services/2006/messages";

	/**
	 * Built eagerly when the class loads; the class has no instance fields, so one shared object
	 * behaves exactly like a fresh one. The implicit public constructor still allows other
	 * instances.
	 */
	private static final ObjectFactory INSTANCE = new ObjectFactory();

	/**
	 * Returns the same object on every call; since instances carry no state, this is
	 * interchangeable with new ObjectFactory().
	 */
	public static ObjectFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Global element GetFolder bound to GetFolderType. Marshalling the returned wrapper writes a
	 * GetFolder root in NAMESPACE, and a document with that root unmarshals to
	 * JAXBElement<GetFolderType>; a null value gives a wrapper whose isNil() is true.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetFolder")
	public JAXBElement<GetFolderType> createGetFolder(GetFolderType value) {
		return new JAXBElement<GetFolderType>(new QName(NAMESPACE, "GetFolder"), GetFolderType.class, value);
	}

	/**
	 * FindFolder follows the same pattern. The QName's local part must match the annotation's name
	 * exactly, because the context indexes the declaration by the annotation while the wrapper
	 * supplies the name actually written.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindFolder")
	public JAXBElement<FindFolderType> createFindFolder(FindFolderType value) {
		return new JAXBElement<FindFolderType>(new QName(NAMESPACE, "FindFolder"), FindFolderType.class, value);
	}

	/**
	 * CreateFolder wraps CreateFolderType. The wrapper holds the passed object itself, so edits
	 * made to it after this call but before marshalling appear in the output.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolder")
	public JAXBElement<CreateFolderType> createCreateFolder(CreateFolderType value) {
		return new JAXBElement<CreateFolderType>(new QName(NAMESPACE, "CreateFolder"), CreateFolderType.class, value);
	}

	/**
	 * MoveItemType declares no fields, so the MoveItem element is written with no children or
	 * attributes, and children found in an incoming MoveItem are not kept.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MoveItem")
	public JAXBElement<MoveItemType> createMoveItem(MoveItemType value) {
		return new JAXBElement<MoveItemType>(new QName(NAMESPACE, "MoveItem"), MoveItemType.class, value);
	}

	/**
	 * CreateItem root for CreateItemType; its reply counterparts are the global CreateItemResponse
	 * and the scoped CreateItemResponseMessage declared further down.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateItem")
	public JAXBElement<CreateItemType> createCreateItem(CreateItemType value) {
		return new JAXBElement<CreateItemType>(new QName(NAMESPACE, "CreateItem"), CreateItemType.class, value);
	}

	/**
	 * UpdateItem root for UpdateItemType; it pairs with UpdateItemResponse and the scoped
	 * UpdateItemResponseMessage, which has its own UpdateItemResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateItem")
	public JAXBElement<UpdateItemType> createUpdateItem(UpdateItemType value) {
		return new JAXBElement<UpdateItemType>(new QName(NAMESPACE, "UpdateItem"), UpdateItemType.class, value);
	}

	/**
	 * FindItem root for FindItemType; its scoped reply entry uses the dedicated
	 * FindItemResponseMessageType rather than a shared base type.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindItem")
	public JAXBElement<FindItemType> createFindItem(FindItemType value) {
		return new JAXBElement<FindItemType>(new QName(NAMESPACE, "FindItem"), FindItemType.class, value);
	}

	/**
	 * CreateAttachment root for CreateAttachmentType; its scoped reply entry shares
	 * AttachmentInfoResponseMessageType with GetAttachmentResponseMessage.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateAttachment")
	public JAXBElement<CreateAttachmentType> createCreateAttachment(CreateAttachmentType value) {
		return new JAXBElement<CreateAttachmentType>(new QName(NAMESPACE, "CreateAttachment"), CreateAttachmentType.class, value);
	}

	/**
	 * DeleteFolder root for DeleteFolderType; its scoped reply entry is declared with plain
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteFolder")
	public JAXBElement<DeleteFolderType> createDeleteFolder(DeleteFolderType value) {
		return new JAXBElement<DeleteFolderType>(new QName(NAMESPACE, "DeleteFolder"), DeleteFolderType.class, value);
	}

	/**
	 * GetItem root for GetItemType; its scoped reply entry shares ItemInfoResponseMessageType with
	 * four other item operations, so only the element name tells those replies apart.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetItem")
	public JAXBElement<GetItemType> createGetItem(GetItemType value) {
		return new JAXBElement<GetItemType>(new QName(NAMESPACE, "GetItem"), GetItemType.class, value);
	}

	/**
	 * DeleteItem root for DeleteItemType. The wrapper's declared type is fixed to
	 * DeleteItemType.class, so if a subclass instance is passed, JAXB adds xsi:type naming the
	 * actual class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteItem")
	public JAXBElement<DeleteItemType> createDeleteItem(DeleteItemType value) {
		return new JAXBElement<DeleteItemType>(new QName(NAMESPACE, "DeleteItem"), DeleteItemType.class, value);
	}

	/**
	 * CopyItem root for CopyItemType; its reply entries arrive as CopyItemResponseMessage with
	 * ItemInfoResponseMessageType content.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CopyItem")
	public JAXBElement<CopyItemType> createCopyItem(CopyItemType value) {
		return new JAXBElement<CopyItemType>(new QName(NAMESPACE, "CopyItem"), CopyItemType.class, value);
	}

	/**
	 * GetAttachment root for GetAttachmentType; it shares its reply entry type with
	 * CreateAttachment.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetAttachment")
	public JAXBElement<GetAttachmentType> createGetAttachment(GetAttachmentType value) {
		return new JAXBElement<GetAttachmentType>(new QName(NAMESPACE, "GetAttachment"), GetAttachmentType.class, value);
	}

	/**
	 * UpdateFolder root for UpdateFolderType; its reply entry shares FolderInfoResponseMessageType
	 * with CreateFolder, GetFolder and CreateFolderPath.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateFolder")
	public JAXBElement<UpdateFolderType> createUpdateFolder(UpdateFolderType value) {
		return new JAXBElement<UpdateFolderType>(new QName(NAMESPACE, "UpdateFolder"), UpdateFolderType.class, value);
	}

	/**
	 * ResolveNames root for ResolveNamesType; both its response root and its scoped entry have
	 * dedicated classes.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ResolveNames")
	public JAXBElement<ResolveNamesType> createResolveNames(ResolveNamesType value) {
		return new JAXBElement<ResolveNamesType>(new QName(NAMESPACE, "ResolveNames"), ResolveNamesType.class, value);
	}

	/**
	 * AddDelegate root for AddDelegateType. Unlike most pairs, its response root binds to a
	 * ResponseMessageType-suffixed class, not a ResponseType one.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "AddDelegate")
	public JAXBElement<AddDelegateType> createAddDelegate(AddDelegateType value) {
		return new JAXBElement<AddDelegateType>(new QName(NAMESPACE, "AddDelegate"), AddDelegateType.class, value);
	}

	/**
	 * GetDelegate root for GetDelegateType; its reply root binds to
	 * GetDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetDelegate")
	public JAXBElement<GetDelegateType> createGetDelegate(GetDelegateType value) {
		return new JAXBElement<GetDelegateType>(new QName(NAMESPACE, "GetDelegate"), GetDelegateType.class, value);
	}

	/**
	 * UpdateDelegate root for UpdateDelegateType; its reply root binds to
	 * UpdateDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateDelegate")
	public JAXBElement<UpdateDelegateType> createUpdateDelegate(UpdateDelegateType value) {
		return new JAXBElement<UpdateDelegateType>(new QName(NAMESPACE, "UpdateDelegate"), UpdateDelegateType.class, value);
	}

	/**
	 * RemoveDelegate root for RemoveDelegateType; its reply root binds to
	 * RemoveDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "RemoveDelegate")
	public JAXBElement<RemoveDelegateType> createRemoveDelegate(RemoveDelegateType value) {
		return new JAXBElement<RemoveDelegateType>(new QName(NAMESPACE, "RemoveDelegate"), RemoveDelegateType.class, value);
	}

	/**
	 * Here the element name itself ends in Request, so the local part is
	 * GetUserAvailabilityRequest and not GetUserAvailability; its reply element is
	 * GetUserAvailabilityResponse.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetUserAvailabilityRequest")
	public JAXBElement<GetUserAvailabilityRequestType> createGetUserAvailabilityRequest(GetUserAvailabilityRequestType value) {
		return new JAXBElement<GetUserAvailabilityRequestType>(new QName(NAMESPACE, "GetUserAvailabilityRequest"), GetUserAvailabilityRequestType.class, value);
	}

	/**
	 * Subscribe root for SubscribeType; its scoped reply entry is typed only as
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "Subscribe")
	public JAXBElement<SubscribeType> createSubscribe(SubscribeType value) {
		return new JAXBElement<SubscribeType>(new QName(NAMESPACE, "Subscribe"), SubscribeType.class, value);
	}

	/**
	 * SendItem root for SendItemType; its scoped reply entry is likewise plain
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SendItem")
	public JAXBElement<SendItemType> createSendItem(SendItemType value) {
		return new JAXBElement<SendItemType>(new QName(NAMESPACE, "SendItem"), SendItemType.class, value);
	}

	/**
	 * Unsubscribe root for UnsubscribeType, with a global UnsubscribeResponse and a scoped
	 * ResponseMessageType entry.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "Unsubscribe")
	public JAXBElement<UnsubscribeType> createUnsubscribe(UnsubscribeType value) {
		return new JAXBElement<UnsubscribeType>(new QName(NAMESPACE, "Unsubscribe"), UnsubscribeType.class, value);
	}

	/**
	 * GetEvents root for GetEventsType; its scoped entry GetEventsResponseMessage is declared with
	 * the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetEvents")
	public JAXBElement<GetEventsType> createGetEvents(GetEventsType value) {
		return new JAXBElement<GetEventsType>(new QName(NAMESPACE, "GetEvents"), GetEventsType.class, value);
	}

	/**
	 * DeleteAttachment root for DeleteAttachmentType; its reply entry is plain
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteAttachment")
	public JAXBElement<DeleteAttachmentType> createDeleteAttachment(DeleteAttachmentType value) {
		return new JAXBElement<DeleteAttachmentType>(new QName(NAMESPACE, "DeleteAttachment"), DeleteAttachmentType.class, value);
	}

	/**
	 * MarkAsJunk root for MarkAsJunkType. That class writes its IsJunk and MoveItem flags as
	 * attributes of this element and ItemIds as a child.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAsJunk")
	public JAXBElement<MarkAsJunkType> createMarkAsJunk(MarkAsJunkType value) {
		return new JAXBElement<MarkAsJunkType>(new QName(NAMESPACE, "MarkAsJunk"), MarkAsJunkType.class, value);
	}

	/**
	 * MarkAllItemsAsRead root for MarkAllItemsAsReadType, written with ReadFlag,
	 * SuppressReadReceipts and FolderIds children for each of those fields that is non-null.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAllItemsAsRead")
	public JAXBElement<MarkAllItemsAsReadType> createMarkAllItemsAsRead(MarkAllItemsAsReadType value) {
		return new JAXBElement<MarkAllItemsAsReadType>(new QName(NAMESPACE, "MarkAllItemsAsRead"), MarkAllItemsAsReadType.class, value);
	}

	/**
	 * CreateFolderPath root for CreateFolderPathType; its reply entry reuses
	 * FolderInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderPath")
	public JAXBElement<CreateFolderPathType> createCreateFolderPath(CreateFolderPathType value) {
		return new JAXBElement<CreateFolderPathType>(new QName(NAMESPACE, "CreateFolderPath"), CreateFolderPathType.class, value);
	}

	/**
	 * EmptyFolder root for EmptyFolderType; its reply entry is plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "EmptyFolder")
	public JAXBElement<EmptyFolderType> createEmptyFolder(EmptyFolderType value) {
		return new JAXBElement<EmptyFolderType>(new QName(NAMESPACE, "EmptyFolder"), EmptyFolderType.class, value);
	}

	/**
	 * Element UpdateInboxRules binds to UpdateInboxRulesRequestType; the class name has a Request
	 * suffix that the element name lacks.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateInboxRules")
	public JAXBElement<UpdateInboxRulesRequestType> createUpdateInboxRules(UpdateInboxRulesRequestType value) {
		return new JAXBElement<UpdateInboxRulesRequestType>(new QName(NAMESPACE, "UpdateInboxRules"), UpdateInboxRulesRequestType.class, value);
	}

	/**
	 * Element GetInboxRules binds to GetInboxRulesRequestType, the same naming mismatch as
	 * UpdateInboxRules.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetInboxRules")
	public JAXBElement<GetInboxRulesRequestType> createGetInboxRules(GetInboxRulesRequestType value) {
		return new JAXBElement<GetInboxRulesRequestType>(new QName(NAMESPACE, "GetInboxRules"), GetInboxRulesRequestType.class, value);
	}

	/**
	 * GetMailTips root for GetMailTipsType; its reply root binds to
	 * GetMailTipsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetMailTips")
	public JAXBElement<GetMailTipsType> createGetMailTips(GetMailTipsType value) {
		return new JAXBElement<GetMailTipsType>(new QName(NAMESPACE, "GetMailTips"), GetMailTipsType.class, value);
	}

	/**
	 * CreateUserConfiguration root for CreateUserConfigurationType; its scoped reply entry is
	 * plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateUserConfiguration")
	public JAXBElement<CreateUserConfigurationType> createCreateUserConfiguration(CreateUserConfigurationType value) {
		return new JAXBElement<CreateUserConfigurationType>(new QName(NAMESPACE, "CreateUserConfiguration"), CreateUserConfigurationType.class, value);
	}

	/**
	 * UpdateUserConfiguration root for UpdateUserConfigurationType; its scoped reply entry is
	 * plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateUserConfiguration")
	public JAXBElement<UpdateUserConfigurationType> createUpdateUserConfiguration(UpdateUserConfigurationType value) {
		return new JAXBElement<UpdateUserConfigurationType>(new QName(NAMESPACE, "UpdateUserConfiguration"), UpdateUserConfigurationType.class, value);
	}

	/**
	 * GetUserConfiguration root; it is the only one of the four user-configuration operations
	 * whose scoped reply entry has its own class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetUserConfiguration")
	public JAXBElement<GetUserConfigurationType> createGetUserConfiguration(GetUserConfigurationType value) {
		return new JAXBElement<GetUserConfigurationType>(new QName(NAMESPACE, "GetUserConfiguration"), GetUserConfigurationType.class, value);
	}

	/**
	 * DeleteUserConfiguration root for DeleteUserConfigurationType; its reply entry is plain
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteUserConfiguration")
	public JAXBElement<DeleteUserConfigurationType> createDeleteUserConfiguration(DeleteUserConfigurationType value) {
		return new JAXBElement<DeleteUserConfigurationType>(new QName(NAMESPACE, "DeleteUserConfiguration"), DeleteUserConfigurationType.class, value);
	}

	/**
	 * Element FindMessageTrackingReport binds to a RequestType-suffixed class, and its reply binds
	 * to a ResponseMessageType-suffixed one.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindMessageTrackingReport")
	public JAXBElement<FindMessageTrackingReportRequestType> createFindMessageTrackingReport(FindMessageTrackingReportRequestType value) {
		return new JAXBElement<FindMessageTrackingReportRequestType>(new QName(NAMESPACE, "FindMessageTrackingReport"), FindMessageTrackingReportRequestType.class, value);
	}

	/**
	 * Element GetMessageTrackingReport follows the same Request and ResponseMessage naming as
	 * FindMessageTrackingReport.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetMessageTrackingReport")
	public JAXBElement<GetMessageTrackingReportRequestType> createGetMessageTrackingReport(GetMessageTrackingReportRequestType value) {
		return new JAXBElement<GetMessageTrackingReportRequestType>(new QName(NAMESPACE, "GetMessageTrackingReport"), GetMessageTrackingReportRequestType.class, value);
	}

	/**
	 * ApplyConversationAction root for ApplyConversationActionType; its scoped reply entry is
	 * plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ApplyConversationAction")
	public JAXBElement<ApplyConversationActionType> createApplyConversationAction(ApplyConversationActionType value) {
		return new JAXBElement<ApplyConversationActionType>(new QName(NAMESPACE, "ApplyConversationAction"), ApplyConversationActionType.class, value);
	}

	/**
	 * FindConversation root for FindConversationType; its reply root binds to
	 * FindConversationResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindConversation")
	public JAXBElement<FindConversationType> createFindConversation(FindConversationType value) {
		return new JAXBElement<FindConversationType>(new QName(NAMESPACE, "FindConversation"), FindConversationType.class, value);
	}

	/**
	 * UploadItems root for UploadItemsType; its scoped reply entry has the dedicated
	 * UploadItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UploadItems")
	public JAXBElement<UploadItemsType> createUploadItems(UploadItemsType value) {
		return new JAXBElement<UploadItemsType>(new QName(NAMESPACE, "UploadItems"), UploadItemsType.class, value);
	}

	/**
	 * DisconnectPhoneCall root for DisconnectPhoneCallType; its reply root binds to a
	 * ResponseMessageType-suffixed class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DisconnectPhoneCall")
	public JAXBElement<DisconnectPhoneCallType> createDisconnectPhoneCall(DisconnectPhoneCallType value) {
		return new JAXBElement<DisconnectPhoneCallType>(new QName(NAMESPACE, "DisconnectPhoneCall"), DisconnectPhoneCallType.class, value);
	}

	/**
	 * GetPhoneCallInformation root for GetPhoneCallInformationType; its reply root binds to a
	 * ResponseMessageType-suffixed class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetPhoneCallInformation")
	public JAXBElement<GetPhoneCallInformationType> createGetPhoneCallInformation(GetPhoneCallInformationType value) {
		return new JAXBElement<GetPhoneCallInformationType>(new QName(NAMESPACE, "GetPhoneCallInformation"), GetPhoneCallInformationType.class, value);
	}

	/**
	 * GetServiceConfiguration root for GetServiceConfigurationType; its reply root binds to
	 * GetServiceConfigurationResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetServiceConfiguration")
	public JAXBElement<GetServiceConfigurationType> createGetServiceConfiguration(GetServiceConfigurationType value) {
		return new JAXBElement<GetServiceConfigurationType>(new QName(NAMESPACE, "GetServiceConfiguration"), GetServiceConfigurationType.class, value);
	}

	/**
	 * PlayOnPhone root for PlayOnPhoneType; its reply root binds to
	 * PlayOnPhoneResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "PlayOnPhone")
	public JAXBElement<PlayOnPhoneType> createPlayOnPhone(PlayOnPhoneType value) {
		return new JAXBElement<PlayOnPhoneType>(new QName(NAMESPACE, "PlayOnPhone"), PlayOnPhoneType.class, value);
	}

	/**
	 * ExportItems root for ExportItemsType; its scoped reply entry has the dedicated
	 * ExportItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExportItems")
	public JAXBElement<ExportItemsType> createExportItems(ExportItemsType value) {
		return new JAXBElement<ExportItemsType>(new QName(NAMESPACE, "ExportItems"), ExportItemsType.class, value);
	}

	/**
	 * GetServerTimeZones root for GetServerTimeZonesType; its scoped reply entry has the dedicated
	 * GetServerTimeZonesResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetServerTimeZones")
	public JAXBElement<GetServerTimeZonesType> createGetServerTimeZones(GetServerTimeZonesType value) {
		return new JAXBElement<GetServerTimeZonesType>(new QName(NAMESPACE, "GetServerTimeZones"), GetServerTimeZonesType.class, value);
	}

	/**
	 * SyncFolderItems root for SyncFolderItemsType; its scoped reply entry is declared only as
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderItems")
	public JAXBElement<SyncFolderItemsType> createSyncFolderItems(SyncFolderItemsType value) {
		return new JAXBElement<SyncFolderItemsType>(new QName(NAMESPACE, "SyncFolderItems"), SyncFolderItemsType.class, value);
	}

	/**
	 * SyncFolderHierarchy root for SyncFolderHierarchyType; like SyncFolderItems, its reply entry
	 * is plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderHierarchy")
	public JAXBElement<SyncFolderHierarchyType> createSyncFolderHierarchy(SyncFolderHierarchyType value) {
		return new JAXBElement<SyncFolderHierarchyType>(new QName(NAMESPACE, "SyncFolderHierarchy"), SyncFolderHierarchyType.class, value);
	}

	/**
	 * The local part keeps the upper-case DL exactly; XML names are case-sensitive, so an element
	 * spelled ExpandDl would not match.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExpandDL")
	public JAXBElement<ExpandDLType> createExpandDL(ExpandDLType value) {
		return new JAXBElement<ExpandDLType>(new QName(NAMESPACE, "ExpandDL"), ExpandDLType.class, value);
	}

	/**
	 * ConvertId root for ConvertIdType; its scoped reply entry is plain ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ConvertId")
	public JAXBElement<ConvertIdType> createConvertId(ConvertIdType value) {
		return new JAXBElement<ConvertIdType>(new QName(NAMESPACE, "ConvertId"), ConvertIdType.class, value);
	}

	/**
	 * FindPeople root for FindPeopleType; its reply root binds to FindPeopleResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindPeople")
	public JAXBElement<FindPeopleType> createFindPeople(FindPeopleType value) {
		return new JAXBElement<FindPeopleType>(new QName(NAMESPACE, "FindPeople"), FindPeopleType.class, value);
	}

	/**
	 * ArchiveItem root for ArchiveItemType; its reply entry shares ItemInfoResponseMessageType
	 * with the other item operations.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ArchiveItem")
	public JAXBElement<ArchiveItemType> createArchiveItem(ArchiveItemType value) {
		return new JAXBElement<ArchiveItemType>(new QName(NAMESPACE, "ArchiveItem"), ArchiveItemType.class, value);
	}

	/**
	 * GetSearchableMailboxes root for GetSearchableMailboxesType; its reply root binds to a
	 * ResponseMessageType-suffixed class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetSearchableMailboxes")
	public JAXBElement<GetSearchableMailboxesType> createGetSearchableMailboxes(GetSearchableMailboxesType value) {
		return new JAXBElement<GetSearchableMailboxesType>(new QName(NAMESPACE, "GetSearchableMailboxes"), GetSearchableMailboxesType.class, value);
	}

	/**
	 * GetConversationItems root for GetConversationItemsType; the last request root declared
	 * before the response roots begin.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetConversationItems")
	public JAXBElement<GetConversationItemsType> createGetConversationItems(GetConversationItemsType value) {
		return new JAXBElement<GetConversationItemsType>(new QName(NAMESPACE, "GetConversationItems"), GetConversationItemsType.class, value);
	}

	/**
	 * Response roots start here. Unmarshalling a reply whose root is GetFolderResponse yields
	 * JAXBElement<GetFolderResponseType>, and getValue() returns the bound object.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetFolderResponse")
	public JAXBElement<GetFolderResponseType> createGetFolderResponse(GetFolderResponseType value) {
		return new JAXBElement<GetFolderResponseType>(new QName(NAMESPACE, "GetFolderResponse"), GetFolderResponseType.class, value);
	}

	/**
	 * FindFolderResponse root bound to FindFolderResponseType; it is the counterpart of the
	 * FindFolder request above.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindFolderResponse")
	public JAXBElement<FindFolderResponseType> createFindFolderResponse(FindFolderResponseType value) {
		return new JAXBElement<FindFolderResponseType>(new QName(NAMESPACE, "FindFolderResponse"), FindFolderResponseType.class, value);
	}

	/**
	 * CreateFolderResponse root bound to CreateFolderResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderResponse")
	public JAXBElement<CreateFolderResponseType> createCreateFolderResponse(CreateFolderResponseType value) {
		return new JAXBElement<CreateFolderResponseType>(new QName(NAMESPACE, "CreateFolderResponse"), CreateFolderResponseType.class, value);
	}

	/**
	 * MoveItemResponseType extends BaseResponseMessageType and adds no fields, so all content of
	 * this element is bound by the base class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MoveItemResponse")
	public JAXBElement<MoveItemResponseType> createMoveItemResponse(MoveItemResponseType value) {
		return new JAXBElement<MoveItemResponseType>(new QName(NAMESPACE, "MoveItemResponse"), MoveItemResponseType.class, value);
	}

	/**
	 * CreateItemResponse root bound to CreateItemResponseType; its per-item entries are the scoped
	 * CreateItemResponseMessage elements.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateItemResponse")
	public JAXBElement<CreateItemResponseType> createCreateItemResponse(CreateItemResponseType value) {
		return new JAXBElement<CreateItemResponseType>(new QName(NAMESPACE, "CreateItemResponse"), CreateItemResponseType.class, value);
	}

	/**
	 * UpdateItemResponse root bound to UpdateItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateItemResponse")
	public JAXBElement<UpdateItemResponseType> createUpdateItemResponse(UpdateItemResponseType value) {
		return new JAXBElement<UpdateItemResponseType>(new QName(NAMESPACE, "UpdateItemResponse"), UpdateItemResponseType.class, value);
	}

	/**
	 * FindItemResponse root bound to FindItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindItemResponse")
	public JAXBElement<FindItemResponseType> createFindItemResponse(FindItemResponseType value) {
		return new JAXBElement<FindItemResponseType>(new QName(NAMESPACE, "FindItemResponse"), FindItemResponseType.class, value);
	}

	/**
	 * CreateAttachmentResponse root bound to CreateAttachmentResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateAttachmentResponse")
	public JAXBElement<CreateAttachmentResponseType> createCreateAttachmentResponse(CreateAttachmentResponseType value) {
		return new JAXBElement<CreateAttachmentResponseType>(new QName(NAMESPACE, "CreateAttachmentResponse"), CreateAttachmentResponseType.class, value);
	}

	/**
	 * DeleteFolderResponse root bound to DeleteFolderResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteFolderResponse")
	public JAXBElement<DeleteFolderResponseType> createDeleteFolderResponse(DeleteFolderResponseType value) {
		return new JAXBElement<DeleteFolderResponseType>(new QName(NAMESPACE, "DeleteFolderResponse"), DeleteFolderResponseType.class, value);
	}

	/**
	 * GetItemResponse root bound to GetItemResponseType; its entries unmarshal as
	 * ItemInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetItemResponse")
	public JAXBElement<GetItemResponseType> createGetItemResponse(GetItemResponseType value) {
		return new JAXBElement<GetItemResponseType>(new QName(NAMESPACE, "GetItemResponse"), GetItemResponseType.class, value);
	}

	/**
	 * DeleteItemResponse root bound to DeleteItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteItemResponse")
	public JAXBElement<DeleteItemResponseType> createDeleteItemResponse(DeleteItemResponseType value) {
		return new JAXBElement<DeleteItemResponseType>(new QName(NAMESPACE, "DeleteItemResponse"), DeleteItemResponseType.class, value);
	}

	/**
	 * CopyItemResponse root bound to CopyItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CopyItemResponse")
	public JAXBElement<CopyItemResponseType> createCopyItemResponse(CopyItemResponseType value) {
		return new JAXBElement<CopyItemResponseType>(new QName(NAMESPACE, "CopyItemResponse"), CopyItemResponseType.class, value);
	}

	/**
	 * GetAttachmentResponse root bound to GetAttachmentResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetAttachmentResponse")
	public JAXBElement<GetAttachmentResponseType> createGetAttachmentResponse(GetAttachmentResponseType value) {
		return new JAXBElement<GetAttachmentResponseType>(new QName(NAMESPACE, "GetAttachmentResponse"), GetAttachmentResponseType.class, value);
	}

	/**
	 * UpdateFolderResponse root bound to UpdateFolderResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateFolderResponse")
	public JAXBElement<UpdateFolderResponseType> createUpdateFolderResponse(UpdateFolderResponseType value) {
		return new JAXBElement<UpdateFolderResponseType>(new QName(NAMESPACE, "UpdateFolderResponse"), UpdateFolderResponseType.class, value);
	}

	/**
	 * ResolveNamesResponse root bound to ResolveNamesResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ResolveNamesResponse")
	public JAXBElement<ResolveNamesResponseType> createResolveNamesResponse(ResolveNamesResponseType value) {
		return new JAXBElement<ResolveNamesResponseType>(new QName(NAMESPACE, "ResolveNamesResponse"), ResolveNamesResponseType.class, value);
	}

	/**
	 * Element AddDelegateResponse binds to AddDelegateResponseMessageType, so element and class
	 * names differ by the word Message.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "AddDelegateResponse")
	public JAXBElement<AddDelegateResponseMessageType> createAddDelegateResponse(AddDelegateResponseMessageType value) {
		return new JAXBElement<AddDelegateResponseMessageType>(new QName(NAMESPACE, "AddDelegateResponse"), AddDelegateResponseMessageType.class, value);
	}

	/**
	 * Element GetDelegateResponse binds to GetDelegateResponseMessageType, with the same name
	 * mismatch.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetDelegateResponse")
	public JAXBElement<GetDelegateResponseMessageType> createGetDelegateResponse(GetDelegateResponseMessageType value) {
		return new JAXBElement<GetDelegateResponseMessageType>(new QName(NAMESPACE, "GetDelegateResponse"), GetDelegateResponseMessageType.class, value);
	}

	/**
	 * Element UpdateDelegateResponse binds to UpdateDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateDelegateResponse")
	public JAXBElement<UpdateDelegateResponseMessageType> createUpdateDelegateResponse(UpdateDelegateResponseMessageType value) {
		return new JAXBElement<UpdateDelegateResponseMessageType>(new QName(NAMESPACE, "UpdateDelegateResponse"), UpdateDelegateResponseMessageType.class, value);
	}

	/**
	 * Element RemoveDelegateResponse binds to RemoveDelegateResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "RemoveDelegateResponse")
	public JAXBElement<RemoveDelegateResponseMessageType> createRemoveDelegateResponse(RemoveDelegateResponseMessageType value) {
		return new JAXBElement<RemoveDelegateResponseMessageType>(new QName(NAMESPACE, "RemoveDelegateResponse"), RemoveDelegateResponseMessageType.class, value);
	}

	/**
	 * GetUserAvailabilityResponse root bound to GetUserAvailabilityResponseType; it answers the
	 * Request-suffixed element above.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetUserAvailabilityResponse")
	public JAXBElement<GetUserAvailabilityResponseType> createGetUserAvailabilityResponse(GetUserAvailabilityResponseType value) {
		return new JAXBElement<GetUserAvailabilityResponseType>(new QName(NAMESPACE, "GetUserAvailabilityResponse"), GetUserAvailabilityResponseType.class, value);
	}

	/**
	 * SubscribeResponse root bound to SubscribeResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SubscribeResponse")
	public JAXBElement<SubscribeResponseType> createSubscribeResponse(SubscribeResponseType value) {
		return new JAXBElement<SubscribeResponseType>(new QName(NAMESPACE, "SubscribeResponse"), SubscribeResponseType.class, value);
	}

	/**
	 * SendItemResponse root bound to SendItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SendItemResponse")
	public JAXBElement<SendItemResponseType> createSendItemResponse(SendItemResponseType value) {
		return new JAXBElement<SendItemResponseType>(new QName(NAMESPACE, "SendItemResponse"), SendItemResponseType.class, value);
	}

	/**
	 * UnsubscribeResponse root bound to UnsubscribeResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UnsubscribeResponse")
	public JAXBElement<UnsubscribeResponseType> createUnsubscribeResponse(UnsubscribeResponseType value) {
		return new JAXBElement<UnsubscribeResponseType>(new QName(NAMESPACE, "UnsubscribeResponse"), UnsubscribeResponseType.class, value);
	}

	/**
	 * GetEventsResponse root bound to GetEventsResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetEventsResponse")
	public JAXBElement<GetEventsResponseType> createGetEventsResponse(GetEventsResponseType value) {
		return new JAXBElement<GetEventsResponseType>(new QName(NAMESPACE, "GetEventsResponse"), GetEventsResponseType.class, value);
	}

	/**
	 * DeleteAttachmentResponse root bound to DeleteAttachmentResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteAttachmentResponse")
	public JAXBElement<DeleteAttachmentResponseType> createDeleteAttachmentResponse(DeleteAttachmentResponseType value) {
		return new JAXBElement<DeleteAttachmentResponseType>(new QName(NAMESPACE, "DeleteAttachmentResponse"), DeleteAttachmentResponseType.class, value);
	}

	/**
	 * MarkAsJunkResponseType adds no fields over BaseResponseMessageType; its entries are the
	 * scoped MarkAsJunkResponseMessage elements.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAsJunkResponse")
	public JAXBElement<MarkAsJunkResponseType> createMarkAsJunkResponse(MarkAsJunkResponseType value) {
		return new JAXBElement<MarkAsJunkResponseType>(new QName(NAMESPACE, "MarkAsJunkResponse"), MarkAsJunkResponseType.class, value);
	}

	/**
	 * MarkAllItemsAsReadResponseType is likewise empty over BaseResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAllItemsAsReadResponse")
	public JAXBElement<MarkAllItemsAsReadResponseType> createMarkAllItemsAsReadResponse(MarkAllItemsAsReadResponseType value) {
		return new JAXBElement<MarkAllItemsAsReadResponseType>(new QName(NAMESPACE, "MarkAllItemsAsReadResponse"), MarkAllItemsAsReadResponseType.class, value);
	}

	/**
	 * CreateFolderPathResponse root bound to CreateFolderPathResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderPathResponse")
	public JAXBElement<CreateFolderPathResponseType> createCreateFolderPathResponse(CreateFolderPathResponseType value) {
		return new JAXBElement<CreateFolderPathResponseType>(new QName(NAMESPACE, "CreateFolderPathResponse"), CreateFolderPathResponseType.class, value);
	}

	/**
	 * EmptyFolderResponse root bound to EmptyFolderResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "EmptyFolderResponse")
	public JAXBElement<EmptyFolderResponseType> createEmptyFolderResponse(EmptyFolderResponseType value) {
		return new JAXBElement<EmptyFolderResponseType>(new QName(NAMESPACE, "EmptyFolderResponse"), EmptyFolderResponseType.class, value);
	}

	/**
	 * UpdateInboxRulesResponse binds to a ResponseType class, although its request element binds
	 * to a RequestType class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateInboxRulesResponse")
	public JAXBElement<UpdateInboxRulesResponseType> createUpdateInboxRulesResponse(UpdateInboxRulesResponseType value) {
		return new JAXBElement<UpdateInboxRulesResponseType>(new QName(NAMESPACE, "UpdateInboxRulesResponse"), UpdateInboxRulesResponseType.class, value);
	}

	/**
	 * GetInboxRulesResponse root bound to GetInboxRulesResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetInboxRulesResponse")
	public JAXBElement<GetInboxRulesResponseType> createGetInboxRulesResponse(GetInboxRulesResponseType value) {
		return new JAXBElement<GetInboxRulesResponseType>(new QName(NAMESPACE, "GetInboxRulesResponse"), GetInboxRulesResponseType.class, value);
	}

	/**
	 * Element GetMailTipsResponse binds to GetMailTipsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetMailTipsResponse")
	public JAXBElement<GetMailTipsResponseMessageType> createGetMailTipsResponse(GetMailTipsResponseMessageType value) {
		return new JAXBElement<GetMailTipsResponseMessageType>(new QName(NAMESPACE, "GetMailTipsResponse"), GetMailTipsResponseMessageType.class, value);
	}

	/**
	 * CreateUserConfigurationResponse root bound to CreateUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateUserConfigurationResponse")
	public JAXBElement<CreateUserConfigurationResponseType> createCreateUserConfigurationResponse(CreateUserConfigurationResponseType value) {
		return new JAXBElement<CreateUserConfigurationResponseType>(new QName(NAMESPACE, "CreateUserConfigurationResponse"), CreateUserConfigurationResponseType.class, value);
	}

	/**
	 * UpdateUserConfigurationResponse root bound to UpdateUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateUserConfigurationResponse")
	public JAXBElement<UpdateUserConfigurationResponseType> createUpdateUserConfigurationResponse(UpdateUserConfigurationResponseType value) {
		return new JAXBElement<UpdateUserConfigurationResponseType>(new QName(NAMESPACE, "UpdateUserConfigurationResponse"), UpdateUserConfigurationResponseType.class, value);
	}

	/**
	 * GetUserConfigurationResponse root bound to GetUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetUserConfigurationResponse")
	public JAXBElement<GetUserConfigurationResponseType> createGetUserConfigurationResponse(GetUserConfigurationResponseType value) {
		return new JAXBElement<GetUserConfigurationResponseType>(new QName(NAMESPACE, "GetUserConfigurationResponse"), GetUserConfigurationResponseType.class, value);
	}

	/**
	 * DeleteUserConfigurationResponse root bound to DeleteUserConfigurationResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteUserConfigurationResponse")
	public JAXBElement<DeleteUserConfigurationResponseType> createDeleteUserConfigurationResponse(DeleteUserConfigurationResponseType value) {
		return new JAXBElement<DeleteUserConfigurationResponseType>(new QName(NAMESPACE, "DeleteUserConfigurationResponse"), DeleteUserConfigurationResponseType.class, value);
	}

	/**
	 * Element FindMessageTrackingReportResponse binds to a ResponseMessageType class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindMessageTrackingReportResponse")
	public JAXBElement<FindMessageTrackingReportResponseMessageType> createFindMessageTrackingReportResponse(FindMessageTrackingReportResponseMessageType value) {
		return new JAXBElement<FindMessageTrackingReportResponseMessageType>(new QName(NAMESPACE, "FindMessageTrackingReportResponse"), FindMessageTrackingReportResponseMessageType.class, value);
	}

	/**
	 * Element GetMessageTrackingReportResponse binds to a ResponseMessageType class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetMessageTrackingReportResponse")
	public JAXBElement<GetMessageTrackingReportResponseMessageType> createGetMessageTrackingReportResponse(GetMessageTrackingReportResponseMessageType value) {
		return new JAXBElement<GetMessageTrackingReportResponseMessageType>(new QName(NAMESPACE, "GetMessageTrackingReportResponse"), GetMessageTrackingReportResponseMessageType.class, value);
	}

	/**
	 * ApplyConversationActionResponse root bound to ApplyConversationActionResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ApplyConversationActionResponse")
	public JAXBElement<ApplyConversationActionResponseType> createApplyConversationActionResponse(ApplyConversationActionResponseType value) {
		return new JAXBElement<ApplyConversationActionResponseType>(new QName(NAMESPACE, "ApplyConversationActionResponse"), ApplyConversationActionResponseType.class, value);
	}

	/**
	 * Element FindConversationResponse binds to FindConversationResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindConversationResponse")
	public JAXBElement<FindConversationResponseMessageType> createFindConversationResponse(FindConversationResponseMessageType value) {
		return new JAXBElement<FindConversationResponseMessageType>(new QName(NAMESPACE, "FindConversationResponse"), FindConversationResponseMessageType.class, value);
	}

	/**
	 * UploadItemsResponse root bound to UploadItemsResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UploadItemsResponse")
	public JAXBElement<UploadItemsResponseType> createUploadItemsResponse(UploadItemsResponseType value) {
		return new JAXBElement<UploadItemsResponseType>(new QName(NAMESPACE, "UploadItemsResponse"), UploadItemsResponseType.class, value);
	}

	/**
	 * Element DisconnectPhoneCallResponse binds to DisconnectPhoneCallResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DisconnectPhoneCallResponse")
	public JAXBElement<DisconnectPhoneCallResponseMessageType> createDisconnectPhoneCallResponse(DisconnectPhoneCallResponseMessageType value) {
		return new JAXBElement<DisconnectPhoneCallResponseMessageType>(new QName(NAMESPACE, "DisconnectPhoneCallResponse"), DisconnectPhoneCallResponseMessageType.class, value);
	}

	/**
	 * Element GetPhoneCallInformationResponse binds to GetPhoneCallInformationResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetPhoneCallInformationResponse")
	public JAXBElement<GetPhoneCallInformationResponseMessageType> createGetPhoneCallInformationResponse(GetPhoneCallInformationResponseMessageType value) {
		return new JAXBElement<GetPhoneCallInformationResponseMessageType>(new QName(NAMESPACE, "GetPhoneCallInformationResponse"), GetPhoneCallInformationResponseMessageType.class, value);
	}

	/**
	 * Element GetServiceConfigurationResponse binds to GetServiceConfigurationResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetServiceConfigurationResponse")
	public JAXBElement<GetServiceConfigurationResponseMessageType> createGetServiceConfigurationResponse(GetServiceConfigurationResponseMessageType value) {
		return new JAXBElement<GetServiceConfigurationResponseMessageType>(new QName(NAMESPACE, "GetServiceConfigurationResponse"), GetServiceConfigurationResponseMessageType.class, value);
	}

	/**
	 * Element PlayOnPhoneResponse binds to PlayOnPhoneResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "PlayOnPhoneResponse")
	public JAXBElement<PlayOnPhoneResponseMessageType> createPlayOnPhoneResponse(PlayOnPhoneResponseMessageType value) {
		return new JAXBElement<PlayOnPhoneResponseMessageType>(new QName(NAMESPACE, "PlayOnPhoneResponse"), PlayOnPhoneResponseMessageType.class, value);
	}

	/**
	 * ExportItemsResponse root bound to ExportItemsResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExportItemsResponse")
	public JAXBElement<ExportItemsResponseType> createExportItemsResponse(ExportItemsResponseType value) {
		return new JAXBElement<ExportItemsResponseType>(new QName(NAMESPACE, "ExportItemsResponse"), ExportItemsResponseType.class, value);
	}

	/**
	 * GetServerTimeZonesResponse root bound to GetServerTimeZonesResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetServerTimeZonesResponse")
	public JAXBElement<GetServerTimeZonesResponseType> createGetServerTimeZonesResponse(GetServerTimeZonesResponseType value) {
		return new JAXBElement<GetServerTimeZonesResponseType>(new QName(NAMESPACE, "GetServerTimeZonesResponse"), GetServerTimeZonesResponseType.class, value);
	}

	/**
	 * SyncFolderItemsResponse root bound to SyncFolderItemsResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderItemsResponse")
	public JAXBElement<SyncFolderItemsResponseType> createSyncFolderItemsResponse(SyncFolderItemsResponseType value) {
		return new JAXBElement<SyncFolderItemsResponseType>(new QName(NAMESPACE, "SyncFolderItemsResponse"), SyncFolderItemsResponseType.class, value);
	}

	/**
	 * SyncFolderHierarchyResponse root bound to SyncFolderHierarchyResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderHierarchyResponse")
	public JAXBElement<SyncFolderHierarchyResponseType> createSyncFolderHierarchyResponse(SyncFolderHierarchyResponseType value) {
		return new JAXBElement<SyncFolderHierarchyResponseType>(new QName(NAMESPACE, "SyncFolderHierarchyResponse"), SyncFolderHierarchyResponseType.class, value);
	}

	/**
	 * ExpandDLResponse root bound to ExpandDLResponseType; the same case-sensitive DL spelling as
	 * the request.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExpandDLResponse")
	public JAXBElement<ExpandDLResponseType> createExpandDLResponse(ExpandDLResponseType value) {
		return new JAXBElement<ExpandDLResponseType>(new QName(NAMESPACE, "ExpandDLResponse"), ExpandDLResponseType.class, value);
	}

	/**
	 * ConvertIdResponse root bound to ConvertIdResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ConvertIdResponse")
	public JAXBElement<ConvertIdResponseType> createConvertIdResponse(ConvertIdResponseType value) {
		return new JAXBElement<ConvertIdResponseType>(new QName(NAMESPACE, "ConvertIdResponse"), ConvertIdResponseType.class, value);
	}

	/**
	 * Element FindPeopleResponse binds to FindPeopleResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindPeopleResponse")
	public JAXBElement<FindPeopleResponseMessageType> createFindPeopleResponse(FindPeopleResponseMessageType value) {
		return new JAXBElement<FindPeopleResponseMessageType>(new QName(NAMESPACE, "FindPeopleResponse"), FindPeopleResponseMessageType.class, value);
	}

	/**
	 * ArchiveItemResponse root bound to ArchiveItemResponseType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ArchiveItemResponse")
	public JAXBElement<ArchiveItemResponseType> createArchiveItemResponse(ArchiveItemResponseType value) {
		return new JAXBElement<ArchiveItemResponseType>(new QName(NAMESPACE, "ArchiveItemResponse"), ArchiveItemResponseType.class, value);
	}

	/**
	 * Element GetSearchableMailboxesResponse binds to GetSearchableMailboxesResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetSearchableMailboxesResponse")
	public JAXBElement<GetSearchableMailboxesResponseMessageType> createGetSearchableMailboxesResponse(GetSearchableMailboxesResponseMessageType value) {
		return new JAXBElement<GetSearchableMailboxesResponseMessageType>(new QName(NAMESPACE, "GetSearchableMailboxesResponse"), GetSearchableMailboxesResponseMessageType.class, value);
	}

	/**
	 * GetConversationItemsResponse root bound to GetConversationItemsResponseType; it is the last
	 * global declaration.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetConversationItemsResponse")
	public JAXBElement<GetConversationItemsResponseType> createGetConversationItemsResponse(GetConversationItemsResponseType value) {
		return new JAXBElement<GetConversationItemsResponseType>(new QName(NAMESPACE, "GetConversationItemsResponse"), GetConversationItemsResponseType.class, value);
	}

	/**
	 * From here on each declaration has scope ArrayOfResponseMessagesType, so the name matches
	 * only as a child of that type, not as a document root. CreateItemResponseMessage content
	 * binds to ItemInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createCreateItemResponseMessage(ItemInfoResponseMessageType value) {
		// Passing the scope class keeps the wrapper's getScope() consistent with the declaration;
		// the three-argument constructor would mark it global instead.
		return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "CreateItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetItemResponseMessage shares ItemInfoResponseMessageType, so a reader must check the
	 * wrapper's name, not the value's class, to know which operation replied.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createGetItemResponseMessage(ItemInfoResponseMessageType value) {
		return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "GetItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MoveItemResponseMessage reuses ItemInfoResponseMessageType in the same scope.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MoveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createMoveItemResponseMessage(ItemInfoResponseMessageType value) {
		return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "MoveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CopyItemResponseMessage reuses ItemInfoResponseMessageType in the same scope.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CopyItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createCopyItemResponseMessage(ItemInfoResponseMessageType value) {
		return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "CopyItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ArchiveItemResponseMessage is the fifth element sharing ItemInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ArchiveItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ItemInfoResponseMessageType> createArchiveItemResponseMessage(ItemInfoResponseMessageType value) {
		return new JAXBElement<ItemInfoResponseMessageType>(new QName(NAMESPACE, "ArchiveItemResponseMessage"), ItemInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateItemResponseMessage has its own UpdateItemResponseMessageType rather than the shared
	 * item-info class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<UpdateItemResponseMessageType> createUpdateItemResponseMessage(UpdateItemResponseMessageType value) {
		return new JAXBElement<UpdateItemResponseMessageType>(new QName(NAMESPACE, "UpdateItemResponseMessage"), UpdateItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * The declared type is the base ResponseMessageType, so a subclass value is marshalled with
	 * xsi:type; on reading, content is ResponseMessageType unless the document's xsi:type names a
	 * known subclass.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createDeleteItemResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SendItemResponseMessage is also declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SendItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createSendItemResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "SendItemResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateFolderResponseMessage binds to FolderInfoResponseMessageType, which it shares with
	 * three other folder operations.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createCreateFolderResponseMessage(FolderInfoResponseMessageType value) {
		return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "CreateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetFolderResponseMessage shares FolderInfoResponseMessageType; only the element name
	 * identifies the operation.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createGetFolderResponseMessage(FolderInfoResponseMessageType value) {
		return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "GetFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateFolderResponseMessage shares FolderInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createUpdateFolderResponseMessage(FolderInfoResponseMessageType value) {
		return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "UpdateFolderResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateFolderPathResponseMessage is the fourth element sharing FolderInfoResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateFolderPathResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FolderInfoResponseMessageType> createCreateFolderPathResponseMessage(FolderInfoResponseMessageType value) {
		return new JAXBElement<FolderInfoResponseMessageType>(new QName(NAMESPACE, "CreateFolderPathResponseMessage"), FolderInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteFolderResponseMessage carries only the base ResponseMessageType content.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createDeleteFolderResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * EmptyFolderResponseMessage carries only the base ResponseMessageType content.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "EmptyFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createEmptyFolderResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "EmptyFolderResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * FindFolderResponseMessage has the dedicated FindFolderResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindFolderResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FindFolderResponseMessageType> createFindFolderResponseMessage(FindFolderResponseMessageType value) {
		return new JAXBElement<FindFolderResponseMessageType>(new QName(NAMESPACE, "FindFolderResponseMessage"), FindFolderResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * FindItemResponseMessage has the dedicated FindItemResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "FindItemResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<FindItemResponseMessageType> createFindItemResponseMessage(FindItemResponseMessageType value) {
		return new JAXBElement<FindItemResponseMessageType>(new QName(NAMESPACE, "FindItemResponseMessage"), FindItemResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateAttachmentResponseMessage binds to AttachmentInfoResponseMessageType, which is shared
	 * with GetAttachmentResponseMessage.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<AttachmentInfoResponseMessageType> createCreateAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
		return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NAMESPACE, "CreateAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetAttachmentResponseMessage shares AttachmentInfoResponseMessageType with
	 * CreateAttachmentResponseMessage.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<AttachmentInfoResponseMessageType> createGetAttachmentResponseMessage(AttachmentInfoResponseMessageType value) {
		return new JAXBElement<AttachmentInfoResponseMessageType>(new QName(NAMESPACE, "GetAttachmentResponseMessage"), AttachmentInfoResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteAttachmentResponseMessage carries only the base ResponseMessageType content.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteAttachmentResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createDeleteAttachmentResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteAttachmentResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ResolveNamesResponseMessage has the dedicated ResolveNamesResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ResolveNamesResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResolveNamesResponseMessageType> createResolveNamesResponseMessage(ResolveNamesResponseMessageType value) {
		return new JAXBElement<ResolveNamesResponseMessageType>(new QName(NAMESPACE, "ResolveNamesResponseMessage"), ResolveNamesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ExpandDLResponseMessage has the dedicated ExpandDLResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExpandDLResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ExpandDLResponseMessageType> createExpandDLResponseMessage(ExpandDLResponseMessageType value) {
		return new JAXBElement<ExpandDLResponseMessageType>(new QName(NAMESPACE, "ExpandDLResponseMessage"), ExpandDLResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ConvertIdResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ConvertIdResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createConvertIdResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "ConvertIdResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SubscribeResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createSubscribeResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "SubscribeResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UnsubscribeResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UnsubscribeResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createUnsubscribeResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "UnsubscribeResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetEventsResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetEventsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createGetEventsResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "GetEventsResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SyncFolderHierarchyResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderHierarchyResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createSyncFolderHierarchyResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "SyncFolderHierarchyResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * SyncFolderItemsResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "SyncFolderItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createSyncFolderItemsResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "SyncFolderItemsResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * CreateUserConfigurationResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "CreateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createCreateUserConfigurationResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "CreateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * DeleteUserConfigurationResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "DeleteUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createDeleteUserConfigurationResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "DeleteUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetUserConfigurationResponseMessage is the one user-configuration entry with its own class.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<GetUserConfigurationResponseMessageType> createGetUserConfigurationResponseMessage(GetUserConfigurationResponseMessageType value) {
		return new JAXBElement<GetUserConfigurationResponseMessageType>(new QName(NAMESPACE, "GetUserConfigurationResponseMessage"), GetUserConfigurationResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UpdateUserConfigurationResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UpdateUserConfigurationResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createUpdateUserConfigurationResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "UpdateUserConfigurationResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ApplyConversationActionResponseMessage is declared with the base ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ApplyConversationActionResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createApplyConversationActionResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "ApplyConversationActionResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * MarkAsJunkResponseMessage binds to MarkAsJunkResponseMessageType, which adds MovedItemId on
	 * top of ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAsJunkResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<MarkAsJunkResponseMessageType> createMarkAsJunkResponseMessage(MarkAsJunkResponseMessageType value) {
		return new JAXBElement<MarkAsJunkResponseMessageType>(new QName(NAMESPACE, "MarkAsJunkResponseMessage"), MarkAsJunkResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * Unlike MarkAsJunk, the reply entry for MarkAllItemsAsRead uses the plain
	 * ResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "MarkAllItemsAsReadResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ResponseMessageType> createMarkAllItemsAsReadResponseMessage(ResponseMessageType value) {
		return new JAXBElement<ResponseMessageType>(new QName(NAMESPACE, "MarkAllItemsAsReadResponseMessage"), ResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * UploadItemsResponseMessage has the dedicated UploadItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "UploadItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<UploadItemsResponseMessageType> createUploadItemsResponseMessage(UploadItemsResponseMessageType value) {
		return new JAXBElement<UploadItemsResponseMessageType>(new QName(NAMESPACE, "UploadItemsResponseMessage"), UploadItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ExportItemsResponseMessage has the dedicated ExportItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ExportItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<ExportItemsResponseMessageType> createExportItemsResponseMessage(ExportItemsResponseMessageType value) {
		return new JAXBElement<ExportItemsResponseMessageType>(new QName(NAMESPACE, "ExportItemsResponseMessage"), ExportItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetServerTimeZonesResponseMessage has the dedicated GetServerTimeZonesResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetServerTimeZonesResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<GetServerTimeZonesResponseMessageType> createGetServerTimeZonesResponseMessage(GetServerTimeZonesResponseMessageType value) {
		return new JAXBElement<GetServerTimeZonesResponseMessageType>(new QName(NAMESPACE, "GetServerTimeZonesResponseMessage"), GetServerTimeZonesResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * GetConversationItemsResponseMessage has the dedicated
	 * GetConversationItemsResponseMessageType.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "GetConversationItemsResponseMessage", scope = ArrayOfResponseMessagesType.class)
	public JAXBElement<GetConversationItemsResponseMessageType> createGetConversationItemsResponseMessage(GetConversationItemsResponseMessageType value) {
		return new JAXBElement<GetConversationItemsResponseMessageType>(new QName(NAMESPACE, "GetConversationItemsResponseMessage"), GetConversationItemsResponseMessageType.class, ArrayOfResponseMessagesType.class, value);
	}

	/**
	 * ConfigurationName is scoped to ArrayOfServiceConfigurationType and carries a plain String,
	 * which is written as the element's text content.
	 */
	@XmlElementDecl(namespace = NAMESPACE, name = "ConfigurationName", scope = ArrayOfServiceConfigurationType.class)
	public JAXBElement<String> createArrayOfServiceConfigurationTypeConfigurationName(String value) {
		return new JAXBElement<String>(new QName(NAMESPACE, "ConfigurationName"), String.class, ArrayOfServiceConfigurationType.class, value);
	}

	/**
	 * Joins the names with single spaces and delegates to the String overload above, so both
	 * produce the same element. For ["A", "B"] the text is "A B"; an empty list gives "". A null
	 * list throws NullPointerException in the loop, and a null entry is appended as the text null.
	 */
	public JAXBElement<String> createArrayOfServiceConfigurationTypeConfigurationName(List<String> value) {
		StringBuilder names = new StringBuilder();
		for (String name : value) {
			// A separator is added only when the buffer already holds text, so there is never a
			// leading space. Because the test is on length rather than on position, ["", "B"]
			// gives "B" with no space, while ["A", ""] gives "A " with a trailing one.
			if (names.length() > 0) {
				names.append(' ');
			}
			names.append(name);
		}
		// Resolves to the String overload, not to this method, because StringBuilder.toString()
		// returns a String.
		return createArrayOfServiceConfigurationTypeConfigurationName(names.toString());
	}
}
