/*
 * Provides a ReflectionFactory chosen once when the class loads, preferring the full Kotlin
 * reflection implementation if it is on the classpath.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class KotlinReflection
{
    public static final ReflectionFactory factory;

    public static ClassReference createKotlinClass(Class JClass)
    {
        // A new ClassReference is built on each call; nothing is cached.
        return new ClassReference(JClass);
    }

    static
    {
        ReflectionFactory instance=null;

        try
        {
            instance=(ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch(ClassCastException | ClassNotFoundException | InstantiationException |IllegalAccessException ignored)
        {

        }
        // Falls back to a plain ReflectionFactory whenever loading or creating the implementation
        // failed with one of the caught exceptions.
        factory=(instance!=null) ? instance:new ReflectionFactory();
    }
}
