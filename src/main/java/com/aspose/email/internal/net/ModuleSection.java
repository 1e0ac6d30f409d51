package com.aspose.email.internal.net;

/** A configuration section that names the modules to load. */
public class ModuleSection
{
	private final String name;
	private final ModuleInfo[] modules;

	public ModuleSection(String name, ModuleInfo[] modules)
	{
		this.name = name;
		// The array is kept as given, not copied, and getModules returns it.
		this.modules = modules;
	}

	public String getName()
	{
		return name;
	}

	public ModuleInfo[] getModules()
	{
		return modules;
	}
}
