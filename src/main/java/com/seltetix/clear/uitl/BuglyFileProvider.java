/*
 * Empty subclass; all behaviour comes from androidx FileProvider.
 */
package com.seltetix.clear.uitl;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
