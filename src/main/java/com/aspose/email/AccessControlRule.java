package com.aspose.email;

/**
* Represents aspose access control rule.
*/
public class AccessControlRule extends BaseDataObject
{
	private AclScope a;
	private int b;

	/**
	 * Constructor.
	 */
	public AccessControlRule()
	{
		super(ACCESS_CONTROL_RULE_KIND);
	}
	
	/// <summary>
	/// Constructor.
	/// </summary>
	/// <param name="scope">ACL scope.</param>
	/// <param name="role">ACL role.</param>
	public AccessControlRule(AclScope scope, int role)
	{
		this(null, null, scope, role);
	}
	
	/// <summary>
	/// Constructor.
	/// </summary>
	/// <param name="id">AccessControlRule id.</param>
	/// <param name="scope">ACL scope.</param>
	/// <param name="role">ACL role.</param>
	public AccessControlRule(String id, AclScope scope, int role)
	{
		this(id, null, scope, role);
	}
	
	/// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="id">AccessControlRule id.</param>
    /// <param name="eTag">Object etag.</param>
    /// <param name="scope">ACL scope.</param>
    /// <param name="role">ACL role.</param>
	public AccessControlRule(String id, String eTag, AclScope scope, int role)
	{
		super(ACCESS_CONTROL_RULE_KIND, id, eTag);
		this.a = scope;
		this.b = role;
	}
	
	/// <summary>
    /// Gets the scope of this entry.
    /// </summary>
	public final AclScope getScope()
	{
		return this.a;
	}
	public final void setScope(AclScope value)
	{
		this.a = value;
	}

	/// <summary>
    /// Gets the role of this entry.
    /// </summary>	
	public final int getRole()
	{
		return this.b;
	}
	public final void setRole(int value)
	{
	   this.b = value;
	}

	@Override
	public String toString() {
		return new AclWriter().formatRule(this);
	}
	
	public static final String ACCESS_CONTROL_RULE_KIND = zblb.a(new byte[]{});
}
