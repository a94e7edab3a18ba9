/*
 * Compiles a fixed list of host globs, named domains plus three private-network address ranges,
 * into Regex objects when the class loads, and exposes them as one static list. Each glob goes
 * through two string replacements before Regex construction, and the list keeps the globs' order.
 */
package app.network.allowlist;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AllowedHosts {

   /**
    * Holds one Regex per glob, in list order, and is assigned once in the static block.
    */
   public static final ArrayList allowedHosts;

   static {
      Iterable hostGlobs = CollectionsKt.listOf(new String[]{"app.shop.example", "www.shop.example", "*.shopcdn.example", "*.app.*.pub.shopcdn.example", "*.fts.pub.shopcdn.example", "10.0.*.*", "192.168.*.*", "172.21.*.*"});
      // collectionSizeOrDefault only presizes the list, falling back to 10 when the size is
      // unknown.
      List globPatterns = new ArrayList(CollectionsKt.collectionSizeOrDefault(hostGlobs, 10));
      Iterator iterator = hostGlobs.iterator();

      // Turns each host glob into a regex: dots are literal, '*' matches any run of characters.
      while(iterator.hasNext()) {
         String glob = (String)iterator.next();
         // Dots must be escaped before stars are replaced: reversed, the dot in ".*" would become
         // "\.*"; in this order, "*.shopcdn.example" becomes ".*\.shopcdn\.example".
         String escaped = StringsKt.replace(glob, ".", "\\.", false);
         globPatterns.add(StringsKt.replace(escaped, "*", ".*", false));
      }

      Collection hostPatterns = new ArrayList(CollectionsKt.collectionSizeOrDefault(globPatterns, 10));
      iterator = globPatterns.iterator();

      while(iterator.hasNext()) {
         String pattern = (String)iterator.next();
         hostPatterns.add(new Regex(pattern));
      }

      allowedHosts = (ArrayList)hostPatterns;
   }
}
