/*
 * Accepts a file only when its whole name matches a regular expression, for use in directory
 * listings.
 */
package app.ads.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * A filename filter that matches using a {@link Pattern}.
 */
public final class PatternFilenameFilter implements FilenameFilter {

  public final Pattern pattern;

  public PatternFilenameFilter(Pattern p) {
    this.pattern = Objects.requireNonNull(p);
  }

  @Override
  public boolean accept(File dir, String filename) {
    // matches() requires the full name to fit, so the pattern "log" rejects "app.log". The
    // directory argument is ignored.
    return pattern.matcher(filename).matches();
  }
}
