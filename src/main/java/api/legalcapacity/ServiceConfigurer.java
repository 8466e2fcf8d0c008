package api.legalcapacity;

import g.Unit;

import g.y.b.Function1;
import g.y.c.Intrinsics;
import g.y.c.Lambda;

import s.OkHttpClient;

// Client builder setup used when creating the service: adds the request interceptor.
public final class ServiceConfigurer extends Lambda implements Function1 {
    public static final ServiceConfigurer INSTANCE = new ServiceConfigurer();

    public ServiceConfigurer() {
        // Arity 1: the client builder is the only argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        OkHttpClient.Builder $receiver = (OkHttpClient.Builder) o;
        if ($receiver == null) {
            Intrinsics.a("$receiver");
            throw null;
        }
        // Every client built with this setup gets a SignInterceptor.
        $receiver.a(new SignInterceptor());
        return Unit.INSTANCE;
    }
}
