// Stand-in for the Baidu map SDK's TransitRouteLine: one transit route, its steps, length and time.
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteLine implements Parcelable {
    private final int distance;
    private final int duration;
    private final List<TransitStep> steps;

    TransitRouteLine(int distance, int duration, List<TransitStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public List<TransitStep> getAllStep() {
        return steps;
    }

    /**
     * In metres.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * In seconds.
     */
    public int getDuration() {
        return duration;
    }

    public static class TransitStep {
        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private final TransitRouteStepType stepType;
        private final VehicleInfo vehicleInfo;
        private final String instructions;
        private final LatLng entrance;
        private final LatLng exit;

        /**
         * A null title means no vehicle, as on walking steps.
         */
        TransitStep(TransitRouteStepType stepType, String title, String instructions, LatLng entrance, LatLng exit) {
            this.stepType = stepType;
            this.vehicleInfo = title == null ? null : new VehicleInfo(title);
            this.instructions = instructions;
            this.entrance = entrance;
            this.exit = exit;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public LatLng getEntrance() {
            return entrance;
        }

        public LatLng getExit() {
            return exit;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only distance, duration and each step's type, vehicle title,
        // instructions, entrance and exit, and createFromParcel reads them back in exactly this
        // order. The SDK class also carries data such as the route's starting and terminal nodes,
        // which this stub neither keeps nor parcels.
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeInt(steps.size());
        for (TransitStep step : steps) {
            dest.writeString(step.stepType.name());
            dest.writeString(step.vehicleInfo == null ? null : step.vehicleInfo.getTitle());
            dest.writeString(step.instructions);
            step.entrance.writeToParcel(dest, flags);
            step.exit.writeToParcel(dest, flags);
        }
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel source) {
            int distance = source.readInt();
            int duration = source.readInt();
            List<TransitStep> steps = new ArrayList<>();
            for (int i = source.readInt(); i > 0; i--) {
                steps.add(new TransitStep(TransitStep.TransitRouteStepType.valueOf(source.readString()),
                        source.readString(), source.readString(),
                        LatLng.CREATOR.createFromParcel(source), LatLng.CREATOR.createFromParcel(source)));
            }
            return new TransitRouteLine(distance, duration, steps);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };
}
