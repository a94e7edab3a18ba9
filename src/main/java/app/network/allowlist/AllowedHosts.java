package app.network.allowlist;

import hy.j;
import hy.s_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lx.m_2;

import ws.b_2;

public abstract class AllowedHosts {

   /**
    * One entry per glob above, in the same order.
    */
   public static final ArrayList allowedHosts;

   static {
      Iterable hostGlobs = b_2.G(new String[]{"app.shop.example", "www.shop.example", "*.shopcdn.example", "*.app.*.pub.shopcdn.example", "*.fts.pub.shopcdn.example", "10.0.*.*", "192.168.*.*", "172.21.*.*"});
      List globPatterns = new ArrayList(m_2.U(hostGlobs, 10));
      Iterator iterator = hostGlobs.iterator();

      // Turns each host glob into a regex: dots are literal, '*' matches any run of characters.
      while(iterator.hasNext()) {
         String glob = (String)iterator.next();
         // Dots must be escaped before '*' becomes '.*'. In the other order, the dot of '.*' would
         // be escaped too and would only match a literal dot.
         String escaped = s_2.H0(glob, ".", "\\.");
         // For example, *.shopcdn.example becomes .*\.shopcdn\.example.
         globPatterns.add(s_2.H0(escaped, "*", ".*"));
      }

      Collection hostPatterns = new ArrayList(m_2.U(globPatterns, 10));
      iterator = globPatterns.iterator();

      while(iterator.hasNext()) {
         String pattern = (String)iterator.next();
         hostPatterns.add(new j(pattern));
      }

      allowedHosts = (ArrayList)hostPatterns;
   }
}
