package api.legalcapacity;

import g.Unit;
import g.y.b.Function1;
import g.y.c.Lambda;

import s.d0;

public final class ServiceConfigurer extends Lambda implements Function1
{
    public static final ServiceConfigurer instance = new ServiceConfigurer();
    
    public ServiceConfigurer() {
        // Arity 1 matches the single builder argument invoke receives.
        super(1);
    }
    
    @Override
    public Object invoke(Object o) {
        d0.b builder = (d0.b) o;
        // Each call adds one more SignInterceptor to the builder passed in.
        builder.a(new SignInterceptor());
        return Unit.INSTANCE;
    }
}
