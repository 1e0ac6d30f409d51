package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 <p>Represents a collection of {@link EmlValidationError} objects.</p>
*/
public class EmlValidationErrorCollection extends Collection<EmlValidationError>
{
	/**
	 * Package-private: only code of this package creates the collection.
	 */
	EmlValidationErrorCollection()
	{
	}
}
