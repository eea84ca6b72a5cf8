package com.brirevan.log.sensitive.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 敏感内容注解入口注解，应用于成员变量。
 * <br>
 * <pre>如：
 * <blockquote><code>
 *     public static class StudentParcelableV3 {
 *         &#64;SensitiveEntry
 *         private StudentSimpleInfo studentSimpleInfo;
 *
 *         public class StudentPrivacyInfo {
 *             private String name;
 *         }
 *     }
 * </code></blockquote>
 * </pre>
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SensitiveEntry {
}
