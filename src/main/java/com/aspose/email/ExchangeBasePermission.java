package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Convenience class for common folder permissions.
*/
public abstract class ExchangeBasePermission
	{
	private ExchangeFolderUserInfo userInfo;
	protected int permissionSet;
	/** 
	 Initializes the permission for the given user or group.
	*/
	protected ExchangeBasePermission(ExchangeFolderUserInfo userInfo)
		{
		setUserInfo(userInfo);
	}

	/** 
	 Represents an user or group to whom permissions are applied.
	*/
	public final ExchangeFolderUserInfo getUserInfo()
	{
	return userInfo;	
	}

	public final void setUserInfo(ExchangeFolderUserInfo value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		userInfo = value;
	}

	/** 
	 Allows creating items.
	*/
	public final boolean canCreateItems()
	{
		return (permissionSet&4) > 0;
	}

	public final void canCreateItems(boolean value)
	{
		if (value)
		{
			permissionSet |= 4;
		}
		else
		{
			permissionSet &= ~4;
		}
	}

	/** 
	 Allows creating subfolders in the parent folder.
	*/
	public final boolean canCreateSubFolders()
	{
		return (permissionSet&128) > 0;
	}

	public final void canCreateSubFolders(boolean value)
	{
		if (value)
		{
			permissionSet |= 128;
		}
		else
		{
			permissionSet &= ~128;
		}
	}

	/** 
	 Folder owner rights.
	*/
	public final boolean isFolderOwner()
	{
		return (permissionSet&512) > 0;
	}

	public final void setFolderOwner(boolean value)
	{
		if (value)
		{
			permissionSet |= 512;
		}
		else
		{
			permissionSet &= ~512;
		}
	}

	/** 
	 Visible rights.
	*/
	public final boolean isFolderVisible()
	{
		return (permissionSet&1) > 0;
	}

	public final void setFolderVisible(boolean value)
	{
		if (value)
		{
			permissionSet |= 1;
		}
		else
		{
			permissionSet &= ~1;
		}
	}

	/** 
	 Contact rights.
	*/
	public final boolean isFolderContact()
	{
		return (permissionSet&256) > 0;
	}

	public final void setFolderContact(boolean value)
	{
		if (value)
		{
			permissionSet |= 256;
		}
		else
		{
			permissionSet &= ~256;
		}
	}

	// edit level is kept in bits 5-6
	public final int getEditItems()
	{
	return (permissionSet&96) >> 5;
	}

	public final void setEditItems(int value)
	{
		permissionSet &= ~96;
		permissionSet |= (value << 5);
	}

	// delete level is kept in bits 3-4
	public final int getDeleteItems()
	{
	return (permissionSet&24) >> 3;
	}

	public final void setDeleteItems(int value)
	{
		permissionSet &= ~24;
		permissionSet |= (value << 3);
	}
}
