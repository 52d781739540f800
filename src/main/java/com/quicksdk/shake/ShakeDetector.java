/*
 * Detects a shake from accelerometer readings through one lazily created shared instance.
 * startShakeDetection registers that instance with the sensor service. Each reading then updates a
 * decaying shake score from the change in acceleration magnitude. A score above 20 calls
 * showPopup, which only prints a line.
 */
package com.quicksdk.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 摇一摇检测
 */
public final class ShakeDetector implements SensorEventListener {

	private SensorManager sensorManager;
	private float shakeValue;
	private float currentAcceleration, lastAcceleration;

	private static ShakeDetector instance = null;
	Activity activity;
	GameRoleInfo roleInfo;

	public static ShakeDetector getInstance() {
		if (instance == null) {
			instance = new ShakeDetector();
		}
		return instance;
	}

	public final void startShakeDetection(Activity activity) {
		this.activity = activity;
		// Registration and setup happen only on the first call; later calls only replace the
		// stored activity.
		if (sensorManager == null) {
			sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			if (sensorManager != null) {
				Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
			}
			// Both magnitudes start at standard gravity, so the first reading from a device at
			// rest gives a change near zero.
			shakeValue = 10;
			currentAcceleration = SensorManager.GRAVITY_EARTH;
			lastAcceleration = SensorManager.GRAVITY_EARTH;
		}
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// 检测加速度类型，如果是加速度类型，更新当前加速度
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			lastAcceleration = currentAcceleration;
			// The length of the acceleration vector, which does not depend on how the device is
			// held.
			currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);
			float delta = currentAcceleration - lastAcceleration;
			// The score keeps 90% of its old value and adds the latest change, so at rest it
			// decays toward zero. Example: from 10, a change of 12 gives 10 * 0.9 + 12 = 21, which
			// passes 20.
			shakeValue = shakeValue * 0.9f + delta;
			// 达到阈值，触发逻辑
			if (shakeValue > 20) {
				showPopup();
			}
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 这个方法在这里不需要实现，但实现接口是必须的
	}

	private static void showPopup() {
		System.out.println("摇一摇-------------触发了弹窗");
	}

	private void setRoleInfo(GameRoleInfo roleInfo){
		this.roleInfo = roleInfo;
	}

}
