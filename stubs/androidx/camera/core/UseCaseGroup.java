// Stand-in for CameraX's androidx.camera.core.UseCaseGroup (camera-core).
package androidx.camera.core;

public final class UseCaseGroup {
    public static final class Builder {
        /**
         * Drops the use case; CameraX adds it to the group.
         */
        public Builder addUseCase(UseCase useCase) {
            return this;
        }

        public UseCaseGroup build() {
            return new UseCaseGroup();
        }
    }
}
