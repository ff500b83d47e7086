// Stand-in for EasyPermissions' @AfterPermissionGranted (shortened): marks a method of a
// permission callback to run once all permissions asked under the request code value() are
// granted (see the permission statics in b.w.z).
package g.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
    int value();
}
