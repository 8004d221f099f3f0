package unnamed;

public abstract class KotlinReflection
{
    public static final KotlinReflectionFactory factory;

    public static KotlinClassReference createKotlinClass(Class JClass)
    {
        return new KotlinClassReference(JClass);
    }

    /**
     * Uses the full reflection factory when kotlin-reflect is on the classpath and the basic one
     * otherwise, so factory is never null.
     */
    static
    {
        KotlinReflectionFactory instance=null;

        try
        {
            instance=(KotlinReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch(ClassCastException | ClassNotFoundException | InstantiationException |IllegalAccessException ignored)
        {

        }
        factory=(instance!=null) ? instance:new KotlinReflectionFactory();
    }
}
