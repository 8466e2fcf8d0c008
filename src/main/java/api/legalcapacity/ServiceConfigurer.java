package api.legalcapacity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

// Client builder setup used when creating the service: adds the request interceptor.
public final class ServiceConfigurer extends Lambda implements Function1 {
    public static final ServiceConfigurer INSTANCE = new ServiceConfigurer();
    public static final ServiceConfigurer instance = new ServiceConfigurer();

    public ServiceConfigurer() {
        // Arity 1: the client builder is the only argument.
        // Arity 1 matches the single builder argument invoke receives.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        OkHttpClient.Builder $receiver = (OkHttpClient.Builder) o;
        if ($receiver == null) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            throw null;
        }
        // Every client built with this setup gets a SignInterceptor.
        // Each call adds one more SignInterceptor to the builder passed in.
        $receiver.addInterceptor(new SignInterceptor());
        return Unit.INSTANCE;
    }
}
