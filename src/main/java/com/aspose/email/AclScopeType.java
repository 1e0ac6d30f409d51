package com.aspose.email;

/// <summary>
	/// Lists ACL scope types.
	/// </summary>
	public final class AclScopeType extends com.aspose.email.system.Enum	
	{
		private AclScopeType() {}

		/// <summary>
		/// Default scope.
		/// </summary>
		public static final int Default = 0;
		
		/// <summary>
		/// User scope.
		/// </summary>
		public static final int user = 1;
		
		/// <summary>
		/// Group scope.
		/// </summary>
		public static final int group = 2;
		
		/// <summary>
		/// Domain scope.
		/// </summary>
		public static final int domain = 3;

		static
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class) {
		          {
		        	  addConstant(zblb.a(new byte[]{}), Default);
		        	  addConstant(zblb.a(new byte[]{}), user);
		        	  addConstant(zblb.a(new byte[]{}), group);
		        	  addConstant(zblb.a(new byte[]{}), domain);
		          }
	        });
		}
	}
