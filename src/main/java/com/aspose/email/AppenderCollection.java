package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The appenders that a logger writes its entries to.
 */
public class AppenderCollection extends List<IAppender> {
}
