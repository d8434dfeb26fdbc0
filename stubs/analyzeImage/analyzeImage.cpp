/*
 * analyzeImage: a stand-in for the app's native grape-mark reader, whose library can't be had.
 * It is this project's own small reader, written from what net.meltero.ImageInfo asks of it, and
 * it reads the mark described below. The build compiles it against Debian's OpenCV (core and
 * imgproc) into target/native, beside the OpenCV JNI library that the app loads as opencv_java3.
 *
 * The mark, as a run can draw it for a number N (100000 to 700000 are wine codes):
 *   - an upright rectangle 76 units wide and 110 units tall, in the units of ImageInfo.setPoint;
 *   - a black border 6 units thick around a white field, on a light background;
 *   - 20 grain cells at the (x, y) positions of ImageInfo.setPoint, measured from the mark's
 *     top-left corner: cell i is a black disc of radius 3.5 units when bit (19 - i) of N is 1,
 *     and left white when it is 0. So cell 0 is the highest of the 20 bits and cell 19 the
 *     lowest, as DebugView and ImageInfo.mergeImagePNG draw them.
 * "Upright" is in the frame handed to processImage, which ImageInfo has turned by 90 degrees
 * (rotateImage) from the camera's landscape image: in the camera image the mark lies on its
 * side, its top towards the right. The mark must be at least 60 pixels wide in that frame.
 *
 * processImage returns [0] result, [1] state, [2..9] x and y of the corners p1 (top left), p2
 * (top right), p3 (bottom right) and p4 (bottom left) in the frame, [10] flag_detect (1 when a
 * mark's outline was found). States: 0 read, result the number; 1 no mark found, result -1;
 * 4 a mark too small to read, result -1; 11 called before trainImage, result -1.
 */
#include <jni.h>

#include <opencv2/core.hpp>
#include <opencv2/imgproc.hpp>

#include <algorithm>
#include <vector>

namespace {

const float kGrains[20][2] = {
    {33.5f, 33.1f}, {44.8f, 38.3f}, {23.5f, 38.6f}, {57.1f, 45.6f}, {35.8f, 47.2f},
    {25.0f, 48.3f}, {46.6f, 51.4f}, {56.3f, 58.6f}, {19.0f, 57.4f}, {39.0f, 59.3f},
    {28.9f, 59.5f}, {47.2f, 63.6f}, {22.9f, 67.5f}, {31.9f, 69.5f}, {55.0f, 70.9f},
    {43.4f, 73.0f}, {26.2f, 77.4f}, {33.8f, 81.3f}, {49.6f, 82.5f}, {41.7f, 91.8f}};
const float kMarkWidth = 76.0f;
const float kMarkHeight = 110.0f;
const float kSampleRadius = 1.5f;  // units around a cell's centre that are read
const int kScale = 4;              // pixels per unit of the straightened mark
const double kMinMarkPixels = 60.0;

const int STATE_READ = 0;
const int STATE_NOT_FOUND = 1;
const int STATE_TOO_SMALL = 4;
const int STATE_NOT_TRAINED = 11;

bool trained = false;

// The four corners of the largest dark four-sided outline, in the order p1..p4; false if none.
bool findMark(const cv::Mat &binary, std::vector<cv::Point> &corners) {
    std::vector<std::vector<cv::Point>> contours;
    cv::findContours(binary, contours, cv::RETR_EXTERNAL, cv::CHAIN_APPROX_SIMPLE);
    double bestArea = 0;
    for (const auto &contour : contours) {
        std::vector<cv::Point> polygon;
        cv::approxPolyDP(contour, polygon, 0.03 * cv::arcLength(contour, true), true);
        double area = cv::contourArea(polygon);
        if (polygon.size() == 4 && cv::isContourConvex(polygon) && area > bestArea) {
            bestArea = area;
            corners = polygon;
        }
    }
    if (bestArea == 0) {
        return false;
    }
    // top left has the smallest x + y, bottom right the largest; top right the smallest y - x
    std::vector<cv::Point> ordered(4);
    auto bySum = [](const cv::Point &a, const cv::Point &b) { return a.x + a.y < b.x + b.y; };
    auto byDiff = [](const cv::Point &a, const cv::Point &b) { return a.y - a.x < b.y - b.x; };
    ordered[0] = *std::min_element(corners.begin(), corners.end(), bySum);
    ordered[2] = *std::max_element(corners.begin(), corners.end(), bySum);
    ordered[1] = *std::min_element(corners.begin(), corners.end(), byDiff);
    ordered[3] = *std::max_element(corners.begin(), corners.end(), byDiff);
    corners = ordered;
    return true;
}

}  // namespace

extern "C" {

JNIEXPORT void JNICALL Java_net_meltero_ImageInfo_trainImage(JNIEnv *, jobject, jlong image1, jlong image2) {
    trained = !reinterpret_cast<cv::Mat *>(image1)->empty() && !reinterpret_cast<cv::Mat *>(image2)->empty();
}

JNIEXPORT void JNICALL Java_net_meltero_ImageInfo_rotateImage(JNIEnv *, jobject, jlong image1, jlong image2, jint alpha) {
    const cv::Mat &src = *reinterpret_cast<cv::Mat *>(image1);
    cv::Mat &dst = *reinterpret_cast<cv::Mat *>(image2);
    switch (((alpha % 360) + 360) % 360) {
    case 90:
        cv::rotate(src, dst, cv::ROTATE_90_CLOCKWISE);
        break;
    case 180:
        cv::rotate(src, dst, cv::ROTATE_180);
        break;
    case 270:
        cv::rotate(src, dst, cv::ROTATE_90_COUNTERCLOCKWISE);
        break;
    case 0:
        src.copyTo(dst);
        break;
    default:
        cv::warpAffine(src, dst, cv::getRotationMatrix2D(cv::Point2f(src.cols * 0.5f, src.rows * 0.5f), -alpha, 1.0),
                       src.size());
    }
}

JNIEXPORT jintArray JNICALL Java_net_meltero_ImageInfo_processImage(JNIEnv *env, jobject, jlong frameAddr) {
    jint out[11] = {-1, STATE_NOT_TRAINED, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    const cv::Mat &frame = *reinterpret_cast<cv::Mat *>(frameAddr);
    if (trained) {
        cv::Mat gray;
        if (frame.channels() == 4) {
            cv::cvtColor(frame, gray, cv::COLOR_BGRA2GRAY);
        } else if (frame.channels() == 3) {
            cv::cvtColor(frame, gray, cv::COLOR_BGR2GRAY);
        } else {
            gray = frame;
        }
        cv::Mat binary;
        cv::threshold(gray, binary, 0, 255, cv::THRESH_BINARY_INV | cv::THRESH_OTSU);
        std::vector<cv::Point> corners;
        out[1] = STATE_NOT_FOUND;
        if (findMark(binary, corners)) {
            out[10] = 1;
            for (int i = 0; i < 4; i++) {
                out[2 + 2 * i] = corners[i].x;
                out[3 + 2 * i] = corners[i].y;
            }
            double width = std::min(cv::norm(corners[1] - corners[0]), cv::norm(corners[2] - corners[3]));
            out[1] = STATE_TOO_SMALL;
            if (width >= kMinMarkPixels) {
                // straighten the mark, then read each cell as dark (1) or light (0)
                std::vector<cv::Point2f> from(corners.begin(), corners.end());
                std::vector<cv::Point2f> to = {{0, 0}, {kMarkWidth * kScale, 0}, {kMarkWidth * kScale, kMarkHeight * kScale},
                                               {0, kMarkHeight * kScale}};
                cv::Mat straight;
                cv::warpPerspective(gray, straight, cv::getPerspectiveTransform(from, to),
                                    cv::Size(int(kMarkWidth * kScale), int(kMarkHeight * kScale)));
                // a cell is dark when nearer the mark's black than its white
                double black, white;
                cv::minMaxLoc(straight, &black, &white);
                int result = 0;
                for (int i = 0; i < 20; i++) {
                    cv::Mat mask = cv::Mat::zeros(straight.size(), CV_8UC1);
                    cv::circle(mask, cv::Point(int(kGrains[i][0] * kScale), int(kGrains[i][1] * kScale)),
                               int(kSampleRadius * kScale), cv::Scalar(255), cv::FILLED);
                    if (cv::mean(straight, mask)[0] < (black + white) / 2) {
                        result |= 1 << (19 - i);
                    }
                }
                out[0] = result;
                out[1] = STATE_READ;
            }
        }
    }
    jintArray results = env->NewIntArray(11);
    env->SetIntArrayRegion(results, 0, 11, out);
    return results;
}

}  // extern "C"
